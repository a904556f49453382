/*
 * Sends clicks on the photo view's other views to the edit-text listener's onOtherViewClick with
 * the clicked view; unlike the description listeners, it also fires in demo mode.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.PhotosImgView;

public class OtherViewClickListener implements View.OnClickListener {
	final PhotosImgView photosView;

	public OtherViewClickListener(PhotosImgView photosView) {
		this.photosView = photosView;
	}

	@Override
	public void onClick(View v) {
		if (photosView.mOnEditTextClickListener != null) {
			LogManager.d("PhotosImgView", "getHeaderTemplate  des------------->" + photosView.albumInfo.getName());
			photosView.mOnEditTextClickListener.onOtherViewClick(v);
		}
	}
}
