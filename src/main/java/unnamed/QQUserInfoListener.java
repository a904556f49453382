/*
 * Last step of QQ login: receives the user-info reply requested by QQOpenIdListener and only
 * writes it to the debug log under the login tag.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.garnevex.common.tools.LogManager;

class QQUserInfoListener implements Listener {

    private final QQOpenIdListener owner;

    QQUserInfoListener(QQOpenIdListener qqOpenIdListener) {
        owner = qqOpenIdListener;
    }

    @Override
    public void onResponse(Object response) {
        logResponse((String) response);
    }

    public void logResponse(String response) {
        LogManager.d("login", " onResponse " + response);
    }

}
