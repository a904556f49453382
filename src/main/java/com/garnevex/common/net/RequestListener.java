package com.garnevex.common.net;

/**
 * The answer to an upload, on the UI thread: the reply's text, or "err" when the request failed.
 */
public interface RequestListener {
	void onResult(Object result, int code);
}
