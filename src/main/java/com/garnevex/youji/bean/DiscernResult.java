/*
 * Holds a list of Result entries with a key, an integer is_ready flag and an integer wait time.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;
import java.util.List;

public class DiscernResult implements Serializable {
	private static final long serialVersionUID = -8455308002946188773L;
	public List<Result> result;
    public String key;
    public int is_ready;
    public int wait_time;
}
