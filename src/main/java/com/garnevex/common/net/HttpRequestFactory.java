package com.garnevex.common.net;

import com.garnevex.common.net.http.HttpTask;
import com.garnevex.common.net.ihttp.HttpConnectionListener;
import com.garnevex.common.pool.ThreadPoolManager;

/**
 * Starts HttpTasks on the "HttpTask" pool, image downloads on their own.
 */
public class HttpRequestFactory {
	private static final String POOL = "HttpTask";
	private static final String IMAGE_POOL = "HttpImage";

	/**
	 * Downloads an image; the listener gets a NetBitmap, or null.
	 */
	public static HttpTask getBitmap(String url, int maxWidth, int maxHeight, HttpConnectionListener listener) {
		HttpTask task = new HttpTask(url, url, listener).bitmap(maxWidth, maxHeight);
		ThreadPoolManager.getExecutor(IMAGE_POOL).execute(task);
		return task;
	}

	public static HttpTask start(HttpTask task) {
		ThreadPoolManager.getExecutor(POOL).execute(task);
		return task;
	}
}
