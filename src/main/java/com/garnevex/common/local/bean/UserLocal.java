package com.garnevex.common.local.bean;

/**
 * The login kept in the database (UserDao), so the app can log in again when the token runs out
 * (AutoLoginReceive). id is the user's id; login and password are empty after a QQ or WeChat
 * login.
 */
public class UserLocal {

	public String id;
	public String login;
	/** The password's MD5, as the login request sends it. */
	public String password;
	public String token;
	/** Seconds the token holds. */
	public long expire_time;
	public String nick;
	/** The login icon's URL and its copy on the phone. */
	public String iconNetPath;
	public String iconLocalPath;

	public String getLogin() {
		return login;
	}

	public String getPassword() {
		return password;
	}

	public long getExpire_time() {
		return expire_time;
	}
}
