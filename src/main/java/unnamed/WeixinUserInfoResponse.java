/*
 * Second step of the Weixin login. It parses the user-info reply, and when errcode is 0, builds a
 * User from the profile and the saved token, then requests the app's own login with
 * OtherLoginDataListener as the callback. Any other errcode marks the login as failed and finishes
 * the activity.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.local.bean.User;
import com.garnevex.youji.bean.WeixinUserInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.wxapi.WXEntryActivity.WeixinToken;

import org.json.JSONObject;

class WeixinUserInfoResponse implements Response.Listener<JSONObject> {
	final WeixinLoginResponse parent;
	final WeixinToken token;

	WeixinUserInfoResponse(WeixinLoginResponse loginResponse, WeixinToken arg1) {
		this.parent = loginResponse;
		this.token = arg1;
	}

	@Override
	public void onResponse(JSONObject response) {
		onUserInfoReceived(response);
	}
	public void onUserInfoReceived(JSONObject response) {
		Gson gson = new Gson();
		WeixinUserInfo info = gson.fromJson(response.toString(), WeixinUserInfo.class);
		if (info.errcode == 0) { //说明已经返回json信息
			User user = new User();
			user.nick = info.nickname;
			user.logo = info.headimgurl;
			user.login_type = 1; // WeChat login
			user.other_token = token.access_token;
			user.open_id = token.openid;
			user.refresh_token = token.refresh_token;
			user.gender = info.sex;
			user.unionid = info.unionid;
			// Only login_type, unionid, logo, gender and nick go into the URL. The token fields
			// set above stay on user, and this method does not pass user on.
			String url = URLFactory.getOtherLogin(user.login_type, user.unionid, user.logo, user.gender, user.nick);
			DataProvider.getInstance().getData(url, false, new OtherLoginDataListener(this));
		}
		else {
			UserManager.loginFailed();
			// The activity is reached through parent, since this listener holds no activity of its
			// own.
			parent.activity.finish();
		}
	}
}
