/*
 * Handles the reply to RegisterActivity's request for a verification code. On error_code 0 it
 * posts message 1 to the activity's handler, which starts the resend countdown; otherwise it
 * toasts the server's error_msg. Parse failures and missing data show a timeout toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.youji.login.JsonUser;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.RegisterActivity;

//注册时值监听器
public class RegisterResponseListener implements DataListener {

	private final RegisterActivity activity;

	public RegisterResponseListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReady(Object result) {
		try {
			Gson gson = new Gson();
			JsonUser ru = gson.fromJson(result.toString(), JsonUser.class);
			if (ru.error_code == 0) {
				// RegisterCountdownHandler ignores message 1 unless the countdown is idle at 60.
				RegisterActivity.getHandler(activity).sendEmptyMessage(1);
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), ru.error_msg);
			}
		} catch (Exception e) {
			onNoData(0);
			e.printStackTrace();
		}
	}

	@Override
	public void onNoData(int error_code) {
		ToastUtil.showToast(activity.getApplicationContext(), R.string.load_timeout_error);
	}
}
