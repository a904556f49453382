/*
 * Describes one web link with name, description, URL and integer id.
 */
package com.garnevex.youji.bean;

public class WebInfo {

	public String name, description, url;
	public int id;
}
