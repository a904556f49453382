/*
 * Dialog button handler for RobotView. Code -5 cancels the robot view before closing the dialog,
 * while -6 and -7 only dismiss it. Any other code leaves the dialog open.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.common.tools.DialogTools.DialogOnClickListener;
import com.garnevex.youji.views.RobotView;

public class RobotDialogListener implements DialogOnClickListener{
	final RobotView robotView;
	public RobotDialogListener(RobotView arg0) {
		this.robotView = arg0;
	}

	@Override
	public void onDialogClick(DialogInterface arg0, int arg1, int code) {
		switch (code) {
		case -5:
			robotView.cancel();
			arg0.dismiss();
			break;
		case -6:

			arg0.dismiss();
			break;

		case -7:
			arg0.dismiss();
			break;
		}
	}

}
