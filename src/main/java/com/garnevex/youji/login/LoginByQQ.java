/*
 * Starts QQ login through the Tencent SDK and fetches the user's profile, passing SDK results to
 * listener objects that report back through a DataListener. The Tencent instance lives in the
 * static ShareToQQ.mTencent field and is created on first login, then reused. logout and
 * getUserInfo work on the instance passed in by the caller.
 */
package com.garnevex.youji.login;

import android.app.Activity;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;
import com.garnevex.common.DataListener;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.share.ShareToQQ;

import unnamed.QqLoginUiListener;
import unnamed.QqUserInfoListener;

public class LoginByQQ {
	public static final String SCOPE = "get_simple_userinfo,get_userinfo";
	public static final String GET_USERINFO = "https://graph.qq.com/user/get_user_info?access_token=%s&oauth_consumer_key=%s&openid=%s";
	public static void login(Activity activity, Tencent mTencent,
			DataListener mDataListener) {
        // Creates the shared SDK instance only once; later logins reuse it.
        if (ShareToQQ.mTencent == null) {
			ShareToQQ.mTencent = Tencent
					.createInstance("YOUR_QQ_APP_ID",
							YoujiApplication.mApplication);
		}
        if (ShareToQQ.mTencent != null) {
			// SCOPE asks for the simple and full user-info permissions in one request.
			ShareToQQ.mTencent.login(activity, SCOPE, new QqLoginUiListener(mDataListener,activity));
		}
	}
	
	public static void logout(Activity activity,Tencent mTencent){
		mTencent.logout(activity);
	}
	

	public static void getUserInfo(Activity context, Tencent mTencent,
			LoginInfo mLoginInfo, DataListener mDataListener) {
		UserInfo mUserInfo = new UserInfo(context, mTencent.getQQToken());
		mUserInfo.getUserInfo(new QqUserInfoListener(mDataListener, mLoginInfo, context));
	}

	/**
	 * Builds the profile request URL by filling the access token, app id and openid into
	 * GET_USERINFO, in that order.
	 */
	public static String getUserInfo(String access_token, String openid) {
		return String.format(GET_USERINFO, access_token, "YOUR_QQ_APP_ID",
				openid);
	}

	/**
	 * Holds the values of a QQ login response, such as the openid, access_token and its expiry,
	 * and is passed to getUserInfo.
	 */
	public static class LoginInfo {
		public int ret;
		public String openid;
		public String pay_token;
		public String pf;
		public String pfkey;
		public String msg;
		public String access_token;
		public String expires_in;
	}

}
