package com.garnevex.common.local.bean;

import java.io.Serializable;

/**
 * The server's answer to a login or registration: the user, the token that the following
 * requests carry, and how long it holds (seconds).
 */
public class UserInfo implements Serializable {

	public User user;
	public String token;
	public long expire_time;

	public User getUser() {
		return user;
	}
}
