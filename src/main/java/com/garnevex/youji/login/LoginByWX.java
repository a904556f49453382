package com.garnevex.youji.login;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.garnevex.common.constant.URLFactory;

/**
 * WeChat login helpers: the auth request goes through the WeChat SDK, its answer arrives in
 * wxapi.WXEntryActivity, which exchanges the code for a token and reads the user info. Both
 * exchanges go to the app's server setting (URLFactory.HTTP_HEAD2), under WeChat's own paths.
 */
public class LoginByWX {
	public static final String SCOPE = "snsapi_userinfo";
	public static final String GET_TOKEN = "%s/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
	public static final String GET_USERINFO = "%s/sns/userinfo?access_token=%s&openid=%s";

	public static void login(IWXAPI api) {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = SCOPE;
		req.state = "youji_login";
		api.sendReq(req);
	}

	public static String getTokenUrl(String code) {
		return String.format(GET_TOKEN, getApiHost(), "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
	}

	public static String getUserInfoUrl(String accessToken, String openid) {
		return String.format(GET_USERINFO, getApiHost(), accessToken, openid);
	}

	private static String getApiHost() {
		return URLFactory.HTTP_HEAD2;
	}
}
