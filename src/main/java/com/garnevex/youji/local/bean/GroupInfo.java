/*
 * Plain record for one group within an album, linked through albumId. id starts at -1, and only id
 * and addr have getters.
 */
package com.garnevex.youji.local.bean;

/**
 * 相册中按日期/地点的分组(group_table 的一行)。
 */
public class GroupInfo {
	/**
	 * 未入库时为 -1, 保存时据此新增一行
	 */
	public int id = -1;
	/**
	 * Defaults to 0 until setAlbumId is called.
	 */
	public int albumId;
	public String date;
	public String createDate;
	public String addr;
	public String name;
	/**
	 * Coordinates are kept as strings and are not parsed here.
	 */
	public String longitude;
	public String latitude;
	public String zipcode;
	public String district;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
}
