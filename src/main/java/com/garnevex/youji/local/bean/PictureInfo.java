/*
 * Serializable record for one picture of an album. Most fields have both a getter and a setter,
 * and id starts at -1 until the row is stored.
 */
package com.garnevex.youji.local.bean;

import java.io.Serializable;

/**
 * 相册中的一张图片(picture_table 的一行)。des 不为 null, PictureDao 直接对它做转义。header 只在编辑页分组时使用, 不入库。
 */
public class PictureInfo implements Serializable {
	/**
	 * 未入库时为 -1, 保存时据此新增一行
	 */
	public int id = -1;
	/**
	 * Written by setResId, a name that differs from the field.
	 */
	public int isRes;
	public int albumId;
	public int image_id;
	public int width;
	public int height;
	public int orientation;
	/**
	 * 0 means not yet uploaded. UpdateAlbumTask checks only pictures at 0, and sets them to 1 with
	 * the photo's key and url when the photo table already records an upload.
	 */
	public int upload;
	public int content_type;
	public int content_id;
	public int order;
	public int groupId;
	public String path;
	public String url;
	public String lat;
	public String lng;
	/**
	 * Starting as an empty string keeps the non-null rule for new instances; setDes stores
	 * whatever it is given.
	 */
	public String des = "";
	public String poiInfo;
	public String key;
	public String dateTime;
	public int header;
	/**
	 * isNull has no getter or setter and can only be reached as a public field.
	 */
	public boolean isNull;

	/**
	 * Fixed at 1; changing it makes earlier serialised instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setResId(int isRes) {
		this.isRes = isRes;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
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

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setUpload(int upload) {
		this.upload = upload;
	}

	public void setContent_type(int content_type) {
		this.content_type = content_type;
	}

	public void setContent_id(int content_id) {
		this.content_id = content_id;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setPoiInfo(String poiInfo) {
		this.poiInfo = poiInfo;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public int getHeader() {
		return header;
	}

	public void setHeader(int header) {
		this.header = header;
	}
}
