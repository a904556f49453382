/*
 * Records the touch Y in the fragment on press and on release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.youji.fragment.MyYoujiFragment;

public class YoujiTouchPositionListener implements View.OnTouchListener {
	final MyYoujiFragment fragment;

	public YoujiTouchPositionListener(MyYoujiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// 0 is ACTION_DOWN and 1 is ACTION_UP; moves (2) are skipped, so the value holds the press
		// or release point.
		if (motionEvent.getAction() == 0) {
			fragment.touchPosition = motionEvent.getY();
		} else if (motionEvent.getAction() != 2) {
			if (motionEvent.getAction() == 1) {
				fragment.touchPosition = motionEvent.getY();
			}
		}
		// Returning false leaves the event unconsumed.
		return false;
	}
}
