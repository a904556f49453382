/*
 * Holds an image string, a key, and a wait time and before count kept as strings.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class ResultUploadBmp implements Serializable {
	private static final long serialVersionUID = 4089025274422678099L;
	public String image;
    public String key;
    public String wait_time;
    public String before_count;
}
