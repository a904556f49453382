/*
 * Animator listener for ShareLayout that finishes the layout's activity, if it has one, when the
 * animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;

import com.garnevex.youji.views.ShareLayout;

public class ShareAnimationListener implements AnimatorListener{

	final ShareLayout shareLayout;
	public ShareAnimationListener(ShareLayout arg0) {
		this.shareLayout = arg0;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// A cancelled Animator still calls onAnimationEnd after onAnimationCancel, so cancelling
		// also finishes the activity.
		if (shareLayout.activity != null) {
			shareLayout.activity.finish();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

}
