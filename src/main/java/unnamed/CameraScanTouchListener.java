/*
 * Touch handler for the camera-scan popup. A press dismisses the popup and finishes its activity.
 * Only ACTION_DOWN returns true, so other touch events are left unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.youji.views.PopuwindowCameraScan;

public class CameraScanTouchListener implements View.OnTouchListener{

	final PopuwindowCameraScan scanView;
	public CameraScanTouchListener(PopuwindowCameraScan arg0) {
		this.scanView = arg0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean valid = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			valid = true;
			this.scanView.dismiss();
			this.scanView.mActivity.finish();
			break;
		default:
			break;
		}
		return valid;
	}

}
