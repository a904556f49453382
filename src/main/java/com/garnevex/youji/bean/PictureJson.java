/*
 * Setter-only metadata for one picture. Gson reads the private fields directly, so the field names
 * become the JSON keys.
 */
package com.garnevex.youji.bean;

/**
 * 上传图片时的附加信息, 由 gson 转成 json 放在 extra 参数中。
 */
public class PictureJson {
	private String content;
	private String dateTime;
	private int height;
	private int width;
	private String key;
	/**
	 * Latitude and longitude are strings, matching PhotoInfo.lat and lng.
	 */
	private String latitude;
	private String longitude;
	/**
	 * recognize and code have no getter; they are only written here and read through
	 * serialisation.
	 */
	private int recognize;
	private int content_type;
	private String code;

	public void setContent(String content) {
		this.content = content;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setRecognize(int recognize) {
		this.recognize = recognize;
	}

	public void setContent_type(int content_type) {
		this.content_type = content_type;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
