/*
 * Animates the share panel and its mask when a touch begins.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.fragment.MyYoujiFragment;

public class YoujiTouchAnimationListener implements View.OnTouchListener {
	final MyYoujiFragment fragment;

	public YoujiTouchAnimationListener(MyYoujiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Action 0 is ACTION_DOWN: showAnimation runs for 300 ms on the share layout with its
		// bottom passed in, and the mask fades from 1 to 0.
		if (motionEvent.getAction() == 0) {
			AnimationTools.showAnimation(MyYoujiFragment.getShareLayout(fragment), 300L, 0, MyYoujiFragment.getShareLayout(fragment).getBottom());
			AnimationTools.showAlphaAnimation(MyYoujiFragment.getShareMaskView(fragment), 300L, 1.0f, 0.0f);
		}
		// Returns false, so the touch is not consumed and normal handling continues.
		return false;
	}
}
