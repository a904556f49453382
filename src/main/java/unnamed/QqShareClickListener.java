/*
 * Click handler that starts a QQ share of the activity's album, handing the share control the
 * album, busy flag, upload tools and refresh callback.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.views.PhotosImgView;

public class QqShareClickListener implements View.OnClickListener {
    final BrowseBigImgActivity activity;

    public QqShareClickListener(BrowseBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogManager.d("BrowseBigImgActivity", "onTouch  QQ");
        // The share type is the only argument that differs from the WEIXIN and FRENDS click
        // listeners.
        BrowseBigImgActivity.getShareControl(activity).onShareClick(activity, BrowseBigImgActivity.getAlbum(activity), BrowseBigImgActivity.isBusy(activity), BrowseBigImgActivity.getUploadAlbumTools(activity), BrowseBigImgActivity.getRefreshUi(activity), PhotosImgView.SHARE_TYPE.QQ);
    }
}
