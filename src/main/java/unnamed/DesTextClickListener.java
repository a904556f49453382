/*
 * Sends a click on the description text to the photo view's edit-text listener with the
 * description TextView, so the owner can react to it; demo mode or a missing listener blocks it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.PhotosImgView;

public class DesTextClickListener implements View.OnClickListener {
	final PhotosImgView photosView;
	final TextView desView;

	public DesTextClickListener(PhotosImgView photosView, TextView desView) {
		this.photosView = photosView;
		this.desView = desView;
	}

	@Override
	public void onClick(View v) {
		// Both checks must pass, and albumInfo must be non-null, since the log line reads its
		// name.
		if (photosView.mOnEditTextClickListener != null && !photosView.isDemo) {
			LogManager.d("PhotosImgView", "getHeaderTemplate  des------------->" + photosView.albumInfo.getName());
			photosView.mOnEditTextClickListener.onClick(desView, null, true);
		}
	}
}
