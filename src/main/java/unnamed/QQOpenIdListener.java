/*
 * Second step of QQ login. It receives the graph "me" reply, cuts out the JSON object in it and
 * reads its openid. It then queues a user-info request, built by LoginByQQ.getUserInfo from the
 * access token and that openid, whose reply goes to QQUserInfoListener. The request queue comes
 * from the activity held by the owning QQLoginWebViewClient.
 */
package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.QQLoginWebviewAcitivty;
import com.garnevex.youji.login.LoginByQQ;

import org.json.JSONException;
import org.json.JSONObject;

class QQOpenIdListener implements Listener {

    private final QQLoginWebViewClient owner;
    /**
     * Holds the access token passed to the constructor.
     */
    private final String openId;

    QQOpenIdListener(QQLoginWebViewClient qqLoginWebViewClient, String token) {
        owner = qqLoginWebViewClient;
        openId = token;
    }

    @Override
    public void onResponse(Object response) {
        requestUserInfo((String) response);
    }

    public void requestUserInfo(String response) {
        LogManager.d("login", " onResponse " + response);
        try {
            // The JSON is wrapped in other text, so only the span from the first '{' to the first
            // '}' is kept. Only JSONException is caught, so a reply without braces makes substring
            // throw out of this method.
            String openIdJson = response.substring(response.indexOf("{"), response.indexOf("}") + 1);
            LogManager.d("login", " json " + openIdJson);
            JSONObject openIdObject = new JSONObject(openIdJson);
            String userInfoUrl = LoginByQQ.getUserInfo(openId, openIdObject.getString("openid"));
            RequestQueue requestQueue1 = QQLoginWebviewAcitivty.getRequestQueue(this.owner.activity);
            requestQueue1.add(new StringRequest(userInfoUrl, new QQUserInfoListener(this), null));
        } catch (JSONException e) {
            LogManager.d("login", " onResponse JSONException");
        }
    }

}
