/*
 * Receives a loaded image and shares the album through ShareToWeiXin.shareToWx. It sends the
 * bitmap with the album's travel_url, name and the fragment's share description, under the scene
 * value given at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.share.ShareToWeiXin;

public class AlbumShareListener implements OnFileOperateListener {
	final MyYoujiFragment fragment;
	final AlbumInfo info;
	final int shareScene;

	public AlbumShareListener(MyYoujiFragment fragment, AlbumInfo albumInfo, int i) {
		this.fragment = fragment;
		this.info = albumInfo;
		this.shareScene = i;
	}

	@Override
	public void OnResult(String str_url, Object obj) {
		try {
			// The result object is taken to be a Bitmap; another type or null throws and is only
			// logged, so nothing is shared.
			Bitmap bmp = (Bitmap) obj;
			LogManager.d("YoujiFragment", "w--->" + bmp.getWidth() + " h-->" + bmp.getHeight());
			ShareToWeiXin.shareToWx(HomeActivity.api, MyYoujiFragment.getHostActivity(fragment), bmp,
					info.travel_url, info.name, MyYoujiFragment.getShareDescription(fragment, this.info), this.shareScene, "YoujiFragment");
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "getImgFromLocal", e);
		}
	}
}
