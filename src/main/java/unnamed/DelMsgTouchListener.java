/*
 * Dismisses the delete-message popup on a press and consumes only ACTION_DOWN. Unlike the confirm
 * listener, it leaves the list and the adapter untouched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.garnevex.youji.views.PopuwindowDelMsg;

public class DelMsgTouchListener implements OnTouchListener{
	final PopuwindowDelMsg delMsgView;

	public DelMsgTouchListener(PopuwindowDelMsg arg0) {
		this.delMsgView = arg0;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		boolean valid = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			delMsgView.dismiss();
			valid = true;
			break;
		default:
			break;
		}
		return valid;
	}
}
