/*
 * Passes taps on a picture's title text to view.mOnEditTextClickListener with the TextView, its
 * PictureInfo and false. Taps are ignored while view.isDemo is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.views.PhotosImgView;

public class TitleEditClickListener implements View.OnClickListener {

    final PhotosImgView view;

    final TextView textView;

    final PictureInfo info;

    public TitleEditClickListener(PhotosImgView view, TextView textView, PictureInfo info) {
        this.view = view;
        this.textView = textView;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (!view.isDemo) {
            view.mOnEditTextClickListener.onClick(textView, info, false);
        }
    }

}
