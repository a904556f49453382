/*
 * Gson serialises the private fields by name, so renaming content, key, content_type or content_id
 * changes the uploaded JSON; only key has a getter.
 */
package com.garnevex.youji.bean;

/**
 * 上传游记时一张图片的描述, 由 gson 写入 GroupJson.images。
 */
public class PhotosJson {
	private String content;
	private String key;
	private int content_type;
	private int content_id;

	public void setContent(String content) {
		this.content = content;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setContent_type(int content_type) {
		this.content_type = content_type;
	}

	public void setContent_id(int content_id) {
		this.content_id = content_id;
	}
}
