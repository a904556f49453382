/*
 * Click handler that starts a FRENDS share of the activity's album, handing the share control the
 * album, busy flag, upload tools and refresh callback.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.views.PhotosImgView;

public class FriendsShareClickListener implements View.OnClickListener {
    final BrowseBigImgActivity activity;
    public FriendsShareClickListener(BrowseBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogManager.d("BrowseBigImgActivity", "onTouch  FRENDS");
        // Apart from the log text, the share type is the only argument that differs from the
        // WEIXIN and QQ click listeners.
        BrowseBigImgActivity.getShareControl(activity).onShareClick(activity, BrowseBigImgActivity.getAlbum(activity), BrowseBigImgActivity.isBusy(activity), BrowseBigImgActivity.getUploadAlbumTools(activity), BrowseBigImgActivity.getRefreshUi(activity), PhotosImgView.SHARE_TYPE.FRENDS);
    }
}
