/*
 * Handler for the image browser: what 3 starts an album upload, 4 calls showSlideAfterOperate, and
 * 5 runs an alpha and translation animation on the auto-slide button for 1000 ms; other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbumTools;

public class UploadHandler extends Handler {
    final BrowseBigImgActivity activity;
    public UploadHandler(BrowseBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 3) {
            UploadAlbumTools uploadAlbumTools = UploadAlbum.getInstance().getUploadAlbumTools(BrowseBigImgActivity.getAlbum(activity).id);
            // An upload is created only if UploadAlbum has no tools for this album id and the
            // device is on Wi-Fi, so a repeated message 3 doesn't start a second upload of the
            // same album.
            if (uploadAlbumTools == null && NetTools.isWifi()) {

                // The new tools must be stored on the activity first, because the next two lines
                // read them back through getUploadAlbumTools.
                BrowseBigImgActivity.setUploadAlbumTools(activity, new UploadAlbumTools(BrowseBigImgActivity.getAlbum(activity)));

                //添加监听
                BrowseBigImgActivity.getUploadAlbumTools(activity).setListener(BrowseBigImgActivity.getShareControl(activity).new UploadListener(BrowseBigImgActivity.getAlbum(activity), BrowseBigImgActivity.getMyHandler2(activity), false, BrowseBigImgActivity.getRefreshUi(activity)) );
                BrowseBigImgActivity.getUploadAlbumTools(activity).uploadBitmap(BrowseBigImgActivity.getAlbum(activity),true);
                LogManager.d("BrowseBigImgActivity", "正在上传");
            }
        } else if (msg.what == 4) {
            BrowseBigImgActivity.showSlideAfterOperate(activity);
        }
        else if (msg.what == 5) {
            // Integer division: a screen width of 1080 gives -540, and an odd width such as 1081
            // also gives -540.
            activity.showAlphaTranslation(BrowseBigImgActivity.getAutoSlideButton(activity),1000,1,0,0,-BrowseBigImgActivity.getScreenWidth(activity) / 2);
        }
    }
}
