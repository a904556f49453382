package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.login.UserManager;

/**
 * A failed WeChat token or user-info request ends the login as failed and closes the callback
 * screen.
 */
public class WeixinUserInfoErrorListener implements Response.ErrorListener {
    final WeixinLoginResponse parent;

    public WeixinUserInfoErrorListener(WeixinLoginResponse loginResponse) {
        this.parent = loginResponse;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogManager.e("login", "weixin request " + error);
        UserManager.loginFailed();
        parent.activity.finish();
    }
}
