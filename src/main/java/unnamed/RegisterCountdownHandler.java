/*
 * Drives the resend countdown on RegisterActivity's get-code button through messages on the
 * activity's handler. Message 1 starts the countdown only while the counter rests at 60. Message 2
 * ticks once a second: it decrements, shows the remaining seconds on a grey button, and at 0
 * resets to 60 and restores the blue prompt.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.garnevex.youji.R;
import com.garnevex.youji.RegisterActivity;

public class RegisterCountdownHandler extends Handler {

	private final RegisterActivity activity;

	public RegisterCountdownHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Checking for 60 stops a second start from running two tick chains at once.
			if (RegisterActivity.getCountdown(activity) == 60) {
				RegisterActivity.getHandler(activity).sendEmptyMessage(2);
			}
			break;
		case 2:
			RegisterActivity.decrementCountdown(activity);
			if (RegisterActivity.getCountdown(activity) == 0) {
				RegisterActivity.setCountdown(activity, 60);
				activity.getCodeTv.setBackgroundColor(activity.getResources().getColor(R.color.blue_one));
				activity.getCodeTv.setText(R.string.show_register_prompt_three);
			} else {
				activity.getCodeTv.setText("重新发送(" + RegisterActivity.getCountdown(activity) + ")");
				activity.getCodeTv.setBackgroundColor(Color.parseColor("#c4c4c4"));
				// Each tick schedules the next. Starting from 60, the button shows 59 down to 1,
				// and the sixtieth tick resets it.
				RegisterActivity.getHandler(activity).sendEmptyMessageDelayed(2, 1000);
			}
			break;
		}
	}

}
