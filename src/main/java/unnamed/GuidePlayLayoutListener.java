/*
 * Waits for a layout pass, then passes the image and header views to the hosting AlbumActivity's
 * guide setup, and detaches itself so this runs once.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.views.HeaderImageView;
import com.garnevex.youji.views.PhotosImgView;

public class GuidePlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PhotosImgView photosView;
	final ImageView imageView;
	final HeaderImageView headerView;

	public GuidePlayLayoutListener(PhotosImgView photosView, ImageView imageView, HeaderImageView headerView) {
		this.photosView = photosView;
		this.imageView = imageView;
		this.headerView = headerView;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onGlobalLayout() {
		// removeOnGlobalLayoutListener exists only from API 16, so on older devices the listener
		// stays attached and setGuidePlay repeats on every layout.
		if (Build.VERSION.SDK_INT >= 16) {
			try {
				imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		((AlbumActivity) photosView.mContext).setGuidePlay(imageView, headerView);
	}
}
