/*
 * Records the Y coordinate of each touch-down and touch-up, relative to the touched view, in the
 * fragment's lastTouchY. It returns false so the view's own touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.youji.fragment.MyYoujiFragment2_6;

public class TouchPositionListener implements View.OnTouchListener {
	final MyYoujiFragment2_6 fragment;

	public TouchPositionListener(MyYoujiFragment2_6 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.lastTouchY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.lastTouchY = event.getY();
		}
		return false;
	}
}
