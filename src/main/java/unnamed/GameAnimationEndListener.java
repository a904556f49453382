/*
 * Chains the game's animations: when one finishes, the animated view's id picks the next step. The
 * step replays the same motion with the stored duration, offsets and targets, hides the cupid once
 * the game is out, or reveals the winner's caption and schedules message 7. Start, repeat and
 * cancel do nothing here. A cancelled Animator still reaches onAnimationEnd, so only the stop
 * flags end the loops.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.garnevex.youji.R;
import com.garnevex.youji.views.GameView;

public class GameAnimationEndListener implements Animator.AnimatorListener {
	final View view;
	final GameView gameView;
	final int offsetX;
	final int offsetY;
	final int targetX;
	final int targetY;
	final long duration;

	public GameAnimationEndListener(GameView gameView, View view, long duration, int offsetX, int offsetY, int targetX, int targetY) {
		this.gameView = gameView;
		this.view = view;
		this.duration = duration;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	@Override
	public void onAnimationStart(Animator arg0) {
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		if (view.getId() == R.id.ballute_img) {
			// The loop restarts from 0,0 each time, and only stopBallute breaks it.
			if (!gameView.stopBallute)
			gameView.showAnimation(view, duration, 0, 0, offsetX, offsetY, targetX, targetY);
		} else if (view.getId() == R.id.cupid_img) {
			// isOut is tested before stopCupid, so a cupid that is out is hidden instead of
			// replayed.
			if (gameView.isOut) {
				view.setVisibility(View.GONE);
			} else if (!gameView.stopCupid)
				gameView.showAnimation(view, duration, 0, 0, offsetX, offsetY, targetX, targetY);
		} else if (view.getId() == R.id.gameuser_img) {
			// Without scale, the user image's end is ignored.
			if (gameView.scale) {
				gameView.gongxi_img.setVisibility(View.VISIBLE);
				gameView.user_nickname_tv.setVisibility(View.VISIBLE);
				// 7: restart message handled by GameViewHandler
				gameView.mHandler.sendEmptyMessageDelayed(7, 3000);
			}
		}
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}
}
