/*
 * Holds a login response: error code, error message and user data.
 */
package com.garnevex.youji.login;

import com.garnevex.common.local.bean.UserInfo;

public class JsonUser
{
	public int error_code;
	public String error_msg;
	public UserInfo data;
}
