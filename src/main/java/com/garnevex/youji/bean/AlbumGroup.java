/*
 * Holds one group background string, referenced by Template's group field.
 */
package com.garnevex.youji.bean;

public class AlbumGroup {

	public String group_bg;
}
