/*
 * Mutable record for one device photo, with public fields, setters and a few getters. id stays -1
 * until the row is stored. UpdateAlbumTask reads upload, key and url straight from the fields,
 * because they have no getters. lat, lng and dateTime are kept as strings.
 */
package com.garnevex.youji.bean;

/**
 * 手机相册中的一张照片(photo_table 的一行, 也是系统相册扫描的结果)。
 */
public class PhotoInfo {
	/**
	 * 未入库时为 -1, 保存时据此新增一行
	 */
	public int id = -1;
	public int image_id;
	public int width;
	public int height;
	public int orientation;
	public int upload;
	public String path_file;
	public String path_absolute;
	/**
	 * url and key come from an earlier upload and are copied onto any picture of the same path
	 * whose upload is still 0.
	 */
	public String url;
	public String key;
	public String lat;
	public String lng;
	public String dateTime;

	public void setId(int id) {
		this.id = id;
	}

	public int getImage_id() {
		return image_id;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setUpload(int upload) {
		this.upload = upload;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}

	public String getPath_absolute() {
		return path_absolute;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
