package com.garnevex.common.bean;

/**
 * A reply without data.
 */
public class NormalResult {
	public int error_code;
	public String error_msg;
}
