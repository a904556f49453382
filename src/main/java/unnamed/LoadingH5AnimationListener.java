/*
 * Loops the H5 loading animation: each end calls show() again unless the view was cancelled
 * meanwhile, in which case the view is hidden.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.garnevex.youji.views.LoadingH5View;

public class LoadingH5AnimationListener implements Animator.AnimatorListener {
	final LoadingH5View loadingView;

	public LoadingH5AnimationListener(LoadingH5View loadingView) {
		this.loadingView = loadingView;
	}

	@Override
	public void onAnimationStart(Animator arg0) {
		// Start resets isCancel, so a cancel counts only if it is requested after the animation
		// has started.
		loadingView.isCancel = false;
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		// isRunning is cleared on both end and cancel.
		loadingView.isRunning = false;
		if (!loadingView.isCancel) {
			loadingView.show();
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
		loadingView.isRunning = false;
	}
}
