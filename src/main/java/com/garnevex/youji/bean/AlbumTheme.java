/*
 * Names one theme with a logo, an int id and its Template list.
 */
package com.garnevex.youji.bean;

import java.util.ArrayList;

public class AlbumTheme {

	public String name, logo;

	public int id;
	
	public ArrayList<Template> template;
}
