/*
 * Serializable record for one title under a theme. SaveThemeTask fills sid from the tag id,
 * titleId from Theme.id and name from Theme.content, and id stays -1 until the row is stored.
 */
package com.garnevex.youji.local.bean;

import java.io.Serializable;

/**
 * 主题下的游记标题(type_name_table 的一行)。isInputed 表示标题由用户输入, 不入库。
 */
public class TypeNameInfo implements Serializable {
	/**
	 * 未入库时为 -1, 保存时据此新增一行
	 */
	public int id = -1;
	public int sid;
	public int titleId;
	public int literary_style;
	public int language;
	public String createDate;
	public String theme_name;
	public String name;
	/**
	 * Defaults to false, so every title built by SaveThemeTask counts as not typed by the user.
	 */
	public boolean isInputed;

	/**
	 * Fixed at 1; changing it breaks the reading of earlier serialised instances.
	 */
	private static final long serialVersionUID = 1L;

	public void setId(int id) {
		this.id = id;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getTitleId() {
		return titleId;
	}

	public void setTitleId(int titleId) {
		this.titleId = titleId;
	}

	public void setLiterary_style(int literary_style) {
		this.literary_style = literary_style;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
