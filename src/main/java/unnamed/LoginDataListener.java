/*
 * Login request callback that acts only on failure, where it calls activity.dismissPregross(). A
 * successful reply is ignored here.
 */
package unnamed;

import com.garnevex.common.DataListener;
import com.garnevex.youji.LoginActivity;

public class LoginDataListener implements DataListener {
    final LoginActivity activity;

    public LoginDataListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady(Object data) {

    }

    @Override
    public void onNoData(int errorCode) {
        activity.dismissPregross();
    }
}
