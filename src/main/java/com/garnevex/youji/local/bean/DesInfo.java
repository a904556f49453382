/*
 * Plain record for one description text. SaveThemeTask fills its public fields directly from a
 * Theme and leaves id at -1; the class has no getters.
 */
package com.garnevex.youji.local.bean;

/**
 * 图片描述文案(picture_des_table 的一行)。
 */
public class DesInfo {
	/**
	 * 未入库时为 -1, 保存时据此新增一行
	 */
	public int id = -1;
	public int desId;
	/**
	 * SaveThemeTask puts Theme.content into des and Theme.id into desId.
	 */
	public String des;
	public int literary_style;
	public int language;
	public String createDate;
	public String type_name;

	public void setId(int id) {
		this.id = id;
	}

	public void setDesId(int desId) {
		this.desId = desId;
	}

	public void setDes(String des) {
		this.des = des;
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

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
