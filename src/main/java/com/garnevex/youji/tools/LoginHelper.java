/*
 * Turns the login reply into the UserLocal record kept on the device. It copies id, name, nick,
 * logo, token and expiry from UserInfo and its User, and stores the password as given.
 */
package com.garnevex.youji.tools;

import com.garnevex.common.local.bean.User;
import com.garnevex.common.local.bean.UserInfo;
import com.garnevex.common.local.bean.UserLocal;

/**
 * 登录记录的转换
 */
public class LoginHelper {

	/**
	 * 由登录返回的信息生成本地保存的登录记录; password 为空(第三方登录)时不能自动重新登录
	 */
	public static UserLocal getUserLocal(UserInfo info, String password) {
		if (info == null || info.getUser() == null) {
			// Returns null when the reply or its user is missing, so callers must check.
			return null;
		}
		User user = info.getUser();
		UserLocal userLocal = new UserLocal();
		userLocal.id = user.id;
		userLocal.login = user.name;
		userLocal.password = password;
		userLocal.token = info.token;
		userLocal.expire_time = info.expire_time;
		userLocal.nick = user.nick;
		userLocal.iconNetPath = user.logo;
		return userLocal;
	}
}
