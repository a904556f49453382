/*
 * Handles the server reply to a register or password-reset request from RegisterActivity. It hides
 * the progress dialog and parses the reply as JsonUser. On error_code 0 it finishes the activity
 * with a success toast, also saving the returned user when registering; otherwise it shows the
 * server's error_msg. Any parse or other failure falls back to the timeout toast in onNoData.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.youji.login.JsonUser;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.RegisterActivity;
import com.garnevex.youji.login.UserManager;

//注册和找回密码请求监听
public class RegisterOrResetResponseListener implements DataListener {

	private final RegisterActivity activity;

	public RegisterOrResetResponseListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataReady(Object result) {
		// Progress is hidden before parsing, so it closes on every outcome, including exceptions.
		activity.dismissPregross();
		try {
			Gson gson = new Gson();
			JsonUser ru = gson.fromJson(result.toString(), JsonUser.class);
			if (ru.error_code == 0) {
				activity.finish();
				// Both flows share one reply shape; the activity's forget-password flag picks the
				// message and whether the user is saved.
				if(RegisterActivity.isForgetPassword(activity)) {
					ToastUtil.showToast(activity.getApplicationContext(), "重置密码成功");
				} else {
					ToastUtil.showToast(activity.getApplicationContext(), "注册成功");
					if(ru.data != null) {
						UserManager.save(ru.data, activity.getApplicationContext());
					}
				}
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
		activity.dismissPregross();
	}
}
