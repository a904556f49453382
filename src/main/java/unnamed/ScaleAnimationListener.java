package unnamed;

import android.view.animation.Animation;

import com.garnevex.youji.views.PhotoPlayView;

/**
 * Marks the zoom as ended and tells PhotoPlayHandler, which starts the next photo once its bitmap
 * has also been loaded. Nothing is sent while the view is stopped.
 */
public class ScaleAnimationListener implements Animation.AnimationListener {
	final PhotoPlayView photoPlayView;

	public ScaleAnimationListener(PhotoPlayView photoPlayView) {
		this.photoPlayView = photoPlayView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		photoPlayView.isAnimaitionEnd = true;
		if (!photoPlayView.isStop) {
			photoPlayView.mHandler.sendEmptyMessage(PhotoPlayView.MSG_ON_ANIMATION_END);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
