package com.garnevex.common.bean;

/**
 * A reply read with a text error_code ("0" = OK).
 */
public class RequestResult<T> {
	public String error_code;
	public String error_msg;
	public T data;
}
