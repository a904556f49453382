package com.garnevex.common.constant;

import com.garnevex.common.local.bean.UserLocal;

/**
 * The logged-in user's stored record (login, token, expiry) in memory; null when logged out or
 * not loaded yet.
 */
public class UserConstants {

	private static final UserConstants INSTANCE = new UserConstants();

	private UserLocal user;

	public static UserConstants getInstance() {
		return INSTANCE;
	}

	public UserLocal getUser() {
		return user;
	}

	public void setUser(UserLocal user) {
		this.user = user;
	}
}
