/*
 * Plain record for one album template, with public fields and mostly write-only setters; id starts
 * at -1 until the row is stored. fileSize is a long, while downloadSize is an int.
 */
package com.garnevex.youji.local.bean;

/**
 * 相册模板(templete_table 的一行)。
 */
public class AlbumTemplete {
	/**
	 * 未入库时为 -1, 保存时据此新增一行
	 */
	public int id = -1;
	public int s_id;
	/**
	 * Written by setType_id; the field is named type_sid, which differs from the setter.
	 */
	public int type_sid;
	public int show_order;
	public int show_state;
	public long fileSize;
	public int downloadSize;
	/**
	 * Only fileSize and path have getters; downloadState and downloadSize are set without any
	 * range check and are read through the fields.
	 */
	public int downloadState;
	public String name;
	public String path;
	public String createDate;
	public String download_url;
	public String text_color;
	public String templete_icon;
	public String templete_icon_url;

	public void setId(int id) {
		this.id = id;
	}

	public void setS_id(int s_id) {
		this.s_id = s_id;
	}

	public void setType_id(int type_sid) {
		this.type_sid = type_sid;
	}

	public void setShow_order(int show_order) {
		this.show_order = show_order;
	}

	public void setShow_state(int show_state) {
		this.show_state = show_state;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setDownloadSize(int downloadSize) {
		this.downloadSize = downloadSize;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public void setText_color(String text_color) {
		this.text_color = text_color;
	}

	public void setTemplete_icon(String templete_icon) {
		this.templete_icon = templete_icon;
	}

	public void setTemplete_icon_url(String templete_icon_url) {
		this.templete_icon_url = templete_icon_url;
	}
}
