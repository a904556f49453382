/*
 * Once a thumbnail bitmap has loaded, passes it to ShareToWeiXin.shareToWx using HomeActivity.api.
 * The call also carries the album's travel_url and name, view.getDescription() and the scene
 * chosen at construction. Exceptions, including obj not being a Bitmap, are logged and nothing is
 * shared.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.share.ShareToWeiXin;
import com.garnevex.youji.views.PhotosImgView;

public class ShareWeixinResultListener implements OnFileOperateListener {

    final PhotosImgView view;

    final int scene;

    public ShareWeixinResultListener(PhotosImgView view, int scene) {
        this.view = view;
        this.scene = scene;
    }

    @Override
    public void OnResult(String path, Object obj) {
        try {
            Bitmap bmp = (Bitmap) obj;
            ShareToWeiXin.shareToWx(HomeActivity.api, view.mContext, bmp,
                    view.albumInfo.travel_url, view.albumInfo.name,
                    view.getDescription(), scene, "AlbumActivity");
        } catch (Exception e) {
            LogManager.e("PhotosImgView", "getImgFromLocal", e);
        }
    }

}
