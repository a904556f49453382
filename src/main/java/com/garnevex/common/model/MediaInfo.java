package com.garnevex.common.model;

/**
 * A video bundled with the app, as a raw resource.
 */
public class MediaInfo {

	public int rawResId;

	public MediaInfo(int rawResId) {
		this.rawResId = rawResId;
	}
}
