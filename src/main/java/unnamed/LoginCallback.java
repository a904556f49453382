/*
 * Reacts to the login flow started from the settings screen. After a successful login it opens the
 * settings entry that was pending before login. Failure, logout and the WeChat callback do
 * nothing.
 */
package unnamed;

import com.garnevex.common.local.bean.User;
import com.garnevex.youji.SetActivity;
import com.garnevex.youji.login.UserManager;

public class LoginCallback implements UserManager.LoginListener {

    final SetActivity activity;

    public LoginCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onLoginSuccess(User user) {
        // Logging in from the logout button passes -1 here, because that button resets the pending
        // position first.
        this.activity.toPostion(SetActivity.getPendingPosition(this.activity));
    }

    @Override
	public void onLoginFailed() {
    }

    @Override
	public void onLogout() {
    }

    @Override
	public void onWeiXinCallBack() {
    }

}
