/*
 * Stores the logged-in user's identity in key-value config and notifies registered listeners and
 * the event bus of login, logout, failure and WeiXin callbacks. A login type of -1 tells getUser
 * that there is no user. A user id of "0" tells isLogin the user is logged out. save writes both
 * values and logout resets both. After each change the common URL parts are recomputed from
 * URLFactory.
 */
package com.garnevex.youji.login;

import android.content.Context;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.constant.UserConstants;
import com.garnevex.common.local.bean.User;
import com.garnevex.common.local.bean.UserInfo;
import com.garnevex.common.local.bean.UserLocal;
import com.garnevex.common.net.UrlCommon;
import com.garnevex.youji.bean.event.LoginSuccessEvent;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.tools.LoginHelper;

import config.MyConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class UserManager {
	public static final String KEY_USER_ID = "key_user_id";
	public static final String KEY_LOGIN_TYPE = "login_type";
	public static final String KEY_OPEN_ID = "open_id";
	public static final String KEY_ACCESS_TOKEN = "access_token";
	public static final String KEY_REFRESH_TOKEN = "refresh_token";
	public static final String KEY_GENDER = "key_gender";
	public static final String KEY_NICK_NAME = "nick_name";
	public static final String KEY_HEAD_IMG_URL = "head_img_url";

	public static int getLoginType() {
		return MyConfig.getNormalValue(KEY_LOGIN_TYPE, -1);
	}

	public static User getUser() {
		// Returns null when no login type is stored. Otherwise missing strings default to empty,
		// gender to 0 and the id to "0".
		if (MyConfig.getNormalValue(KEY_LOGIN_TYPE, -1) == -1) {
			return null;
		}
		User user = new User();
		user.nick = MyConfig.getNormalString(KEY_NICK_NAME, "");
		user.logo = MyConfig.getNormalString(KEY_HEAD_IMG_URL, "");
		user.login_type = MyConfig.getNormalValue(KEY_LOGIN_TYPE, -1);
		user.other_token = MyConfig
				.getNormalString(KEY_ACCESS_TOKEN, "");
		user.open_id = MyConfig.getNormalString(KEY_OPEN_ID, "");
		user.refresh_token = MyConfig
				.getNormalString(KEY_REFRESH_TOKEN, "");
		user.gender = MyConfig.getNormalValue(KEY_GENDER, 0);
		user.id = MyConfig.getNormalString(KEY_USER_ID, "0");
		return user;
	}

	public static String getUserId() {
		return MyConfig.getNormalString(KEY_USER_ID, "0");
	}

	public static boolean isLogin() {
		// Checks the user id, not the login type, so a stored type with id "0" still counts as
		// logged out.
		String userId = MyConfig.getNormalString(KEY_USER_ID, "0");
		return !"0".equals(userId);
	}

	public static void save(UserInfo userinfo, Context context) {
		if (userinfo == null) {
			return;
		}
		User user = userinfo.getUser();
		// The local user record is built with an empty second argument. It is saved to the
		// database and set on UserConstants only when it is non-null.
		UserLocal userLocal = LoginHelper.getUserLocal(userinfo, "");
		if (userLocal != null) {
			YJLocal.getInstance().saveUser(userLocal);
			UserConstants.getInstance().setUser(userLocal);
		}
		// Config, listeners and the event are skipped entirely when the UserInfo carries no User.
		if (user != null) {
			MyConfig.setNormalValue(KEY_LOGIN_TYPE, user.login_type);
			MyConfig.setNormalValue(KEY_GENDER, user.gender);
			MyConfig.setNormalString(KEY_ACCESS_TOKEN,
					user.other_token);
			MyConfig.setNormalString(KEY_OPEN_ID, user.open_id);
			MyConfig.setNormalString(KEY_REFRESH_TOKEN,
					user.refresh_token);
			MyConfig.setNormalString(KEY_NICK_NAME, user.nick);
			MyConfig.setNormalString(KEY_HEAD_IMG_URL, user.logo);
			MyConfig.setNormalString(KEY_USER_ID, user.id);
			// Recomputes the common URL parts only after the new id is stored.
			UrlCommon.setCommon(URLFactory.getUrlCommonParts());
			for (int i = 0; i < listeners.size(); i++) {
				// Each listener gets a fresh User read back from config, not the object that was
				// passed in.
				listeners.get(i).onLoginSuccess(getUser());
			}
			// The event is posted only after every listener has run.
			EventBus.getDefault().post(new LoginSuccessEvent());
		}
	}

	public static void logout() {
		// Nick name, head image and gender stay in config, but getUser returns null because the
		// type is reset to -1.
		MyConfig.setNormalValue(KEY_LOGIN_TYPE, -1);
		MyConfig.setNormalString(KEY_ACCESS_TOKEN, "");
		MyConfig.setNormalString(KEY_OPEN_ID, "");
		MyConfig.setNormalString(KEY_REFRESH_TOKEN, "");
		MyConfig.setNormalString(KEY_USER_ID, "0");
		UrlCommon.setCommon(URLFactory.getUrlCommonParts());
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onLogout();
		}
	}

	/**
	 * Listeners run in registration order and duplicates are allowed; removeListener drops only
	 * the first match.
	 */
	private static final ArrayList<LoginListener> listeners = new ArrayList<UserManager.LoginListener>();

	public static interface LoginListener {
		public void onLogout();

		public void onLoginSuccess(User user);

		public void onLoginFailed();

		public void onWeiXinCallBack();
	}

	public static void addListener(LoginListener listener) {
		listeners.add(listener);
	}

	public static void removeListener(LoginListener listener) {
		listeners.remove(listener);
	}

	public static void loginFailed() {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onLoginFailed();
		}
	}

	public static void weixinCallback() {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onWeiXinCallBack();
		}
	}

	/**
	 * Values stored under KEY_LOGIN_TYPE; -1 means no login.
	 */
	public static class LoginType {
		public static final int WEIXIN = 1;
		public static final int QQ = 2;
	}

}
