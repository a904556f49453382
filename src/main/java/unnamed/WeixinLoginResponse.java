/*
 * First step of the Weixin login. The token reply is parsed into a WeixinToken and UserManager is
 * notified. A user-info request is then built from the access token and openid and queued.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.login.LoginByWX;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.wxapi.WXEntryActivity;
import com.garnevex.youji.wxapi.WXEntryActivity.WeixinToken;

import org.json.JSONObject;

public class WeixinLoginResponse implements Response.Listener<JSONObject> {

	final WXEntryActivity activity;
	public WeixinLoginResponse(WXEntryActivity arg0) {
		this.activity = arg0;
	}

	@Override
	public void onResponse(JSONObject response) {
		onTokenReceived(response);
	}
	public void onTokenReceived(JSONObject response) {
		Gson gson = new Gson();
		WeixinToken token = gson.fromJson(response.toString(), WeixinToken.class);
		UserManager.weixinCallback();

		String url = LoginByWX.getUserInfoUrl(token.access_token, token.openid);
		LogManager.d("login", " user " + url);
		// The token is handed to WeixinUserInfoResponse so the next step can copy its access,
		// refresh and openid values into the User.
		WeixinUserInfoRequest userInfoRequest = new WeixinUserInfoRequest(this, url, null, new WeixinUserInfoResponse(this, token), new WeixinUserInfoErrorListener(this));
		// The request runs on the activity's request queue. Its answer arrives later through the
		// listeners, not in this method.
		WXEntryActivity.getRequestQueue(activity).add(userInfoRequest);
	}
}
