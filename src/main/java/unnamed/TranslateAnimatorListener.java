package unnamed;

import android.animation.Animator;

import com.garnevex.youji.views.PhotosImgView;

/**
 * Keeps isTranslating set while the view slides, so clicks are ignored until it stops.
 */
public class TranslateAnimatorListener implements Animator.AnimatorListener {
	final PhotosImgView photosView;

	public TranslateAnimatorListener(PhotosImgView photosView) {
		this.photosView = photosView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		photosView.isTranslating = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		photosView.isTranslating = false;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
