package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.youji.fragment.MyYoujiFragment2_6;

public class ListTouchListener implements View.OnTouchListener {
	final MyYoujiFragment2_6 fragment;

	public ListTouchListener(MyYoujiFragment2_6 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Record Y on ACTION_DOWN and ACTION_UP, as YoujiTouchPositionListener does for
		// MyYoujiFragment.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP) {
			fragment.lastTouchY = motionEvent.getY();
		}
		// Returning false lets the list keep handling the gesture.
		return false;
	}
}
