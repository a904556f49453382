/*
 * Pairs a key string with a content string, with a fixed serialVersionUID.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class DiscernContent implements Serializable {
	private static final long serialVersionUID = 3353547748720818379L;
	public String key,content;
}
