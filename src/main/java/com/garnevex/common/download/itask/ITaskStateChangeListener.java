package com.garnevex.common.download.itask;

/**
 * Follows a download, on the UI thread. States are DownloadTask's STATE_ codes.
 */
public interface ITaskStateChangeListener {

	void OnTaskStateChanged(int state);

	/** Bytes received so far. */
	void onProgressUpdate(long progress);

	/** The file's total size, once the server has told it. */
	void updateDatabase(long fileSize);
}
