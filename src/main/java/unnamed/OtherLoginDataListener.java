/*
 * Parses the server's reply to a WeChat-based login into a JsonUser, and reaches the
 * WXEntryActivity through the enclosing WeixinUserInfoResponse's parent chain.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garnevex.common.DataListener;
import com.garnevex.youji.login.JsonUser;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.wxapi.WXEntryActivity;

/**
 * Finishes the WeChat login on the app's server: saves the user, or reports the failure; either
 * way the WeChat callback screen closes.
 */
class OtherLoginDataListener implements DataListener {
    final WeixinUserInfoResponse parent;

    OtherLoginDataListener(WeixinUserInfoResponse weixinUserInfoResponse) {
        this.parent = weixinUserInfoResponse;
    }

    @Override
    public void onDataReady(Object result) {
        WXEntryActivity activity = parent.parent.activity;
        try {
            JsonUser jsonUser = (new Gson()).fromJson(result.toString(), JsonUser.class);
            // Success needs error_code 0 and non-null data; error_code 0 with null data counts as
            // failure.
            if (jsonUser.error_code == 0 && jsonUser.data != null) {
                UserManager.save(jsonUser.data, activity.getApplicationContext());
                activity.finish();
                return;
            }
        } catch (JsonSyntaxException e) {
        }
        // Reached after a syntax error or a rejected reply; onNoData then marks the login failed
        // and closes the activity.
        onNoData(0);
    }

    @Override
    public void onNoData(int result) {
        UserManager.loginFailed();
        parent.parent.activity.finish();
    }
}
