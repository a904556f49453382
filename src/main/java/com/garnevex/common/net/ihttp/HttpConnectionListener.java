package com.garnevex.common.net.ihttp;

import com.garnevex.common.net.http.HttpTask;

/**
 * The end of an HttpTask, on the UI thread; result is null when the request failed.
 */
public interface HttpConnectionListener {
	void downloadEnd(HttpTask task, Object result);
}
