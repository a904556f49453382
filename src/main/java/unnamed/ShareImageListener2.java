/*
 * Receives a loaded image for an album and passes it to the share helper. Along with the image it
 * sends the attached activity, the album's travel URL and name, a description built by the
 * fragment, and the list position.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.share.ShareToWeiXin;

public class ShareImageListener2 implements OnFileOperateListener {
    final MyYoujiFragment2_6 fragment;
    final AlbumInfo album;
    final int position;

    public ShareImageListener2(MyYoujiFragment2_6 fragment, AlbumInfo album, int position){
        this.fragment = fragment;
        this.album = album;
        this.position = position;
    }

    @Override
    public void OnResult(String key, Object result){
        try{
            // The result must be a Bitmap. A null or another type throws here, and the catch below
            // logs it, so the share is skipped.
            Bitmap bmp = (Bitmap)result;
            LogManager.d("YoujiFragment", "w--->" + bmp.getWidth() + " h-->" + bmp.getHeight());
            ShareToWeiXin.shareToWx(HomeActivity.api, MyYoujiFragment2_6.getAttachedActivity(this.fragment), (Bitmap)result, this.album.travel_url,
                    this.album.name, MyYoujiFragment2_6.callBuildShareDescription(this.fragment, this.album), position, "YoujiFragment");
        } catch (Exception e) {
            LogManager.e("YoujiFragment", "getImgFromLocal", e);
        }
    }
}
