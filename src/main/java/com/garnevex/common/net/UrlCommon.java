package com.garnevex.common.net;

/**
 * The parameters that go with every request to the server (URLFactory.getUrlCommonParts), set at
 * start and again on login and logout, and the upload endpoint.
 */
public class UrlCommon {
	private static volatile String sCommon = "";
	private static volatile String sUploadUrl;

	public static void setCommon(String common) {
		sCommon = common == null ? "" : common;
	}

	public static void setUploadUrl(String url) {
		sUploadUrl = url;
	}

	public static String getUploadUrl() {
		return sUploadUrl;
	}

	/**
	 * The url with the common parameters after its own ones.
	 */
	public static String addCommon(String url) {
		String common = sCommon;
		if (url == null || common.length() == 0) {
			return url;
		}
		if (url.indexOf('?') < 0) {
			return url + "?" + common;
		}
		return url + (url.endsWith("?") || url.endsWith("&") ? "" : "&") + common;
	}
}
