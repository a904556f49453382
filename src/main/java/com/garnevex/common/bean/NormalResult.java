package com.garnevex.common.bean;

/**
 * A reply without data.
 */
public class NormalResult {
	public String error_msg;
}
