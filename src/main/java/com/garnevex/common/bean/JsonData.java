package com.garnevex.common.bean;

/**
 * A reply with one object: error_code 0 (HttpConstant.ResultCode.OK) or another code with
 * error_msg.
 */
public class JsonData<T> {
	public int error_code;
	public String error_msg;
	public T data;
}
