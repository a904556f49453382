package com.garnevex.common.bean;

import java.io.Serializable;

/**
 * A picture, a video (type 2: face is its cover) or a sound file.
 */
public class Resource implements Serializable {
	private static final long serialVersionUID = 1L;
	public int type;
	public String url;
	public String face;
}
