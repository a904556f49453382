/*
 * Consumes ACTION_DOWN on the popup's view and takes no other action. Presses are swallowed, while
 * every other touch event returns false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.garnevex.youji.views.PopuwindowHongBao;

public class HongBaoTouchListener implements OnTouchListener{
	final PopuwindowHongBao hongBaoView;

	public HongBaoTouchListener(PopuwindowHongBao arg0) {
		this.hongBaoView = arg0;
	}

	@Override
	public boolean onTouch(View view, MotionEvent arg1) {
		boolean valid = false;
		switch (arg1.getAction()) {
		case MotionEvent.ACTION_DOWN:
			valid = true;
			break;
		}
		return valid;
	}

}
