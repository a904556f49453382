/*
 * Opens BmpBrowseActivity for the tapped picture, passing the context, the PictureInfo and the
 * tapped view. It then sets isToBmpBrower on the context when that context is an AlbumActivity.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.BmpBrowseActivity;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.views.PhotosImgView;

public class OpenBrowseClickListener implements View.OnClickListener {

    final PhotosImgView view;

    private PictureInfo info;

    public OpenBrowseClickListener(PhotosImgView view, PictureInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onClick(final View v) {
        BmpBrowseActivity.start(view.mContext, info, v);
        // For any context that is not an AlbumActivity the cast throws, and the empty catch lets
        // the click finish quietly.
        try {
            ((AlbumActivity) view.mContext).isToBmpBrower = true;
        } catch (Exception e) {

        }

    }

}
