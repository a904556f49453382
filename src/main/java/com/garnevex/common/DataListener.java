package com.garnevex.common;

/**
 * The answer to a DataProvider request, on the UI thread: exactly one of the two is called.
 */
public interface DataListener {
	/** The reply: its JSON text, or a Bitmap for DataProvider.getBitmap. */
	void onDataReady(Object data);

	/**
	 * No usable reply: DataProvider.NO_DATA_EMPTY (1) for an empty answer or one that is no JSON,
	 * DataProvider.NO_DATA_NET (0) when the request failed.
	 */
	void onNoData(int code);
}
