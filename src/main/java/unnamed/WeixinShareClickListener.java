/*
 * Starts a share of type SHARE_TYPE.WEIXIN from its footer icon; the photo view's onShareClick
 * does the share work.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.PhotosImgView;
import com.garnevex.youji.views.PhotosImgView.SHARE_TYPE;

public class WeixinShareClickListener implements View.OnClickListener {
	final PhotosImgView photosView;

	public WeixinShareClickListener(PhotosImgView photosView) {
		this.photosView = photosView;
	}

	@Override
	public void onClick(View v) {
		LogManager.d("PhotosImgView", "onTouch  WEIXIN");
		photosView.onShareClick(SHARE_TYPE.WEIXIN);
	}
}
