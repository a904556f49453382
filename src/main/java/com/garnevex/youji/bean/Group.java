/*
 * Groups PhotoInfo items under an address, date, name and list position.
 */
package com.garnevex.youji.bean;

import java.util.List;

public class Group {
	public String addr, date, name;
	public List<PhotoInfo> list;
	public int position;
}
