/*
 * Plain record for one album theme type, with public fields and setters. Unlike the other row
 * classes here, id has no -1 default, so a new instance starts at 0. Only s_id has a getter.
 */
package com.garnevex.youji.local.bean;

/**
 * 相册主题类型(type_table 的一行)。
 */
public class AlbumType {
	public int id;
	public int s_id;
	public int show_order;
	public int show_state;
	public String name;
	public String path;
	public String type_icon;
	public String createDate;
	/**
	 * type_icon_url has no setter and is written only through the public field.
	 */
	public String type_icon_url;

	public void setId(int id) {
		this.id = id;
	}

	public int getS_id() {
		return s_id;
	}

	public void setS_id(int s_id) {
		this.s_id = s_id;
	}

	public void setShow_order(int show_order) {
		this.show_order = show_order;
	}

	public void setShow_state(int show_state) {
		this.show_state = show_state;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setType_icon(String type_icon) {
		this.type_icon = type_icon;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
