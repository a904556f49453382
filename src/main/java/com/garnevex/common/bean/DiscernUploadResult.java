package com.garnevex.common.bean;

/**
 * The reply to a recognition upload: the job key, the seconds to wait before asking for the
 * result, and the number of jobs ahead of it.
 */
public class DiscernUploadResult {
	public String key;
	public int wait_time;
	public int before_count;
}
