/*
 * A plain holder of an APK download's details with no logic of its own: it has only getters and
 * setters, so any check on the values rests with its callers.
 */
package com.garnevex.common.local.bean;

/**
 * A downloaded (or downloading) APK of a new version. The file is saveDir + fileName
 * (package + "." + version); temporaryName is its name while it downloads.
 */
public class ApkInfo {

	private String downUrl;
	private String fileName;
	private String temporaryName;
	/**
	 * The file path is saveDir + fileName with no separator added, so saveDir must end with a
	 * separator for the path to name a file inside it.
	 */
	private String saveDir;
	private String version;
	/**
	 * Kept beside the text version; each is set on its own, and nothing here keeps the two in
	 * step.
	 */
	private int version_code;
	/**
	 * Both sizes start at 0, and nothing here keeps downloadedSize within totalFileSize.
	 */
	private long totalFileSize;
	private long downloadedSize;
	private String description;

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

	public String getSaveDir() {
		return saveDir;
	}

	public void setSaveDir(String saveDir) {
		this.saveDir = saveDir;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getVersion_code() {
		return version_code;
	}

	public void setVersion_code(int version_code) {
		this.version_code = version_code;
	}

	public long getTotalFileSize() {
		return totalFileSize;
	}

	public void setTotalFileSize(long totalFileSize) {
		this.totalFileSize = totalFileSize;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
