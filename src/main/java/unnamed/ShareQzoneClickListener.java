/*
 * Click handler that logs the tap and calls view.onShareClick with
 * PhotosImgView.SHARE_TYPE.QQ_ZONE, which carries out the share.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.PhotosImgView;

public class ShareQzoneClickListener implements View.OnClickListener {

    final PhotosImgView view;

    public ShareQzoneClickListener(PhotosImgView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        LogManager.d("PhotosImgView", "onTouch  QQ_ZONE");
        view.onShareClick(PhotosImgView.SHARE_TYPE.QQ_ZONE);
    }

}
