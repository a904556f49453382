/*
 * Combines a template's normal, background, face and group parts with type, id, name and download
 * URL.
 */
package com.garnevex.youji.bean;

public class Template {

	public NormalInfo normal;
	public AlbumBackage background;
	public int type, id;
	public String name, download_url;
	public Face face;
	public AlbumGroup group;
}
