package com.garnevex.common.bean;

import java.util.ArrayList;

/**
 * A list reply read with a text error_code ("0" = OK).
 */
public class HttpResult<T> {
	public String error_code;
	public String error_msg;
	public ArrayList<T> data;
}
