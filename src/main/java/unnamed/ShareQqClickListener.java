/*
 * Logs the tap and passes PhotosImgView.SHARE_TYPE.QQ to view.onShareClick, which carries out the
 * share for that target.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.PhotosImgView;

public class ShareQqClickListener implements View.OnClickListener {

    final PhotosImgView view;

    public ShareQqClickListener(PhotosImgView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        LogManager.d("PhotosImgView", "onTouch  QQ");
        view.onShareClick(PhotosImgView.SHARE_TYPE.QQ);
    }

}
