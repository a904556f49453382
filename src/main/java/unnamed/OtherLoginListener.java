/*
 * Handles the app server's reply to a third-party login. A reply with error_code 0 and user data
 * saves the user through the application context and reports success to the listener held by the
 * parent QqUserInfoListener. Anything else reports onNoData(0).
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garnevex.common.DataListener;
import com.garnevex.youji.login.JsonUser;
import com.garnevex.youji.login.UserManager;

class OtherLoginListener implements DataListener {
    final QqUserInfoListener parent;

    OtherLoginListener(QqUserInfoListener qqUserInfoListener) {
        this.parent = qqUserInfoListener;
    }

    @Override
    public void onNoData(int result) {
        parent.listener.onNoData(0);
    }

    @Override
    public void onDataReady(Object result) {
        // Only JSON syntax errors are swallowed and reported as onNoData(0). Other exceptions,
        // such as one from a null parse result, propagate to the caller.
        try {
            JsonUser jsonUser = (new Gson()).fromJson(result.toString(), JsonUser.class);
            if (jsonUser.error_code == 0 && jsonUser.data != null) {
                UserManager.save(jsonUser.data, parent.activity.getApplicationContext());
                parent.listener.onDataReady(null);
                return;
            }
        } catch (JsonSyntaxException e) {
        }
        parent.listener.onNoData(0);
    }
}
