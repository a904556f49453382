package com.garnevex.common.net;

import com.garnevex.common.net.http.HttpTask;
import com.garnevex.common.net.ihttp.HttpConnectionListener;
import com.garnevex.common.pool.ThreadPoolManager;

/**
 * Starts HttpTasks on the "HttpTask" pool.
 */
public class HttpRequestFactory {
	private static final String POOL = "HttpTask";

	/**
	 * Downloads an image; the listener gets a NetBitmap, or null.
	 */
	public static HttpTask getBitmap(String url, int maxWidth, int maxHeight, HttpConnectionListener listener) {
		return start(new HttpTask(url, url, listener).bitmap(maxWidth, maxHeight));
	}

	public static HttpTask start(HttpTask task) {
		ThreadPoolManager.getExecutor(POOL).execute(task);
		return task;
	}
}
