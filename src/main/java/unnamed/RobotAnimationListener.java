package unnamed;

import android.animation.Animator;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.RobotView;

/**
 * The walk cycle is driven by RobotHandler's delayed messages, not by these callbacks, so they
 * only log.
 */
public class RobotAnimationListener implements Animator.AnimatorListener {
	final RobotView robotView;

	public RobotAnimationListener(RobotView robotView) {
		this.robotView = robotView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		LogManager.d("RobotView", "onAnimationStart");
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		LogManager.d("RobotView", "onAnimationEnd");
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
