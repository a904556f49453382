package com.garnevex.common.local.bean;

import java.io.Serializable;

/**
 * A user as the server sends it (inside comments, posts and notes) and as the app keeps the
 * logged-in one. id "0" means nobody is logged in; login_type -1 logged out, 1 WeChat, 2 QQ.
 */
public class User implements Serializable {

	public static final int GENDER_UNKNOWN = 0;
	public static final int GENDER_MALE = 1;
	public static final int GENDER_FEMALE = 2;

	public String id;
	public String name;
	public String nick;
	public String logo;
	public int login_type;
	/** 0 unknown, 1 male, 2 female (WeChat's sex codes). */
	public int gender;
	/** The third party's access token. */
	public String other_token;
	public String open_id;
	public String refresh_token;
	public String unionid;
	public String score;

	/** QQ's gender text ("男", "女") as the app's code. */
	public int getGenderCode(String gender) {
		if ("男".equals(gender)) {
			return GENDER_MALE;
		}
		if ("女".equals(gender)) {
			return GENDER_FEMALE;
		}
		return GENDER_UNKNOWN;
	}
}
