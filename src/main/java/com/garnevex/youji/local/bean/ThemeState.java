/*
 * Plain record for one version entry of theme texts, holding sid, type, version, count and
 * themeName. id starts at -1, and the fields have setters only, so readers use the public fields.
 */
package com.garnevex.youji.local.bean;

/**
 * 主题文案的版本记录(theme_state_table 的一行)。
 */
public class ThemeState {
	/**
	 * 未入库时为 -1, 保存时据此新增一行
	 */
	public int id = -1;
	public int sid;
	public int type;
	public int version;
	public int count;
	public String createDate;
	public String themeName;

	public void setId(int id) {
		this.id = id;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}
}
