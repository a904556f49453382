/*
 * Click handler that starts a WEIXIN share of the activity's album: it logs the tap, then gives
 * the activity's share control the album, busy flag, upload tools and refresh callback.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.views.PhotosImgView;

//---------------微信
public class BrowseBigImgWeixinShareClickListener implements View.OnClickListener {
    final BrowseBigImgActivity activity;
    public BrowseBigImgWeixinShareClickListener(BrowseBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogManager.d("BrowseBigImgActivity", "onTouch  WEIXIN");
        // The busy flag and upload tools are read when the click happens, so the share sees their
        // current values rather than those at construction.
        BrowseBigImgActivity.getShareControl(activity).onShareClick(activity, BrowseBigImgActivity.getAlbum(activity), BrowseBigImgActivity.isBusy(activity), BrowseBigImgActivity.getUploadAlbumTools(activity), BrowseBigImgActivity.getRefreshUi(activity), PhotosImgView.SHARE_TYPE.WEIXIN);
    }
}
