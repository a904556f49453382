package com.garnevex.common.file.ifile;

/**
 * The result of a FileManager operation, on the UI thread. path is the file the call named.
 * result: a Bitmap (null on failure) for the image loads, the text ("" or null on failure) for
 * readFile, Integer 1 (done) or 0 (failed) for the writes, deletes and unzips.
 */
public interface OnFileOperateListener {
	void OnResult(String path, Object result);
}
