/*
 * Holds one themed text with style id, tag, integer language and id.
 */
package com.garnevex.youji.bean;

public class Theme {
	public int style_id;
	public String content, tag;
	public int language;
	public int id;
}
