/*
 * Holds one download's source, folder and names, which DownloadTask reads, and the sizes that
 * DownloadTask writes from its worker thread while it runs.
 */
package com.garnevex.common.download.task;

/**
 * What to download and where: the file arrives as savePath/temporaryName and becomes
 * savePath/fileName when complete.
 */
public class DownloadTaskInfo {

	private String downUrl;
	private String fileName;
	private String temporaryName;
	private String savePath;
	/**
	 * This is 0 until the server sends a length; if it never sends one, the task sets it to the
	 * received count on completion.
	 */
	private long fileSize;
	/**
	 * Reset to 0 at each run, then raised by each chunk written.
	 */
	private long downloadedSize;

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getTemporaryName() {
		return temporaryName;
	}

	public void setTemporaryName(String temporaryName) {
		this.temporaryName = temporaryName;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}
}
