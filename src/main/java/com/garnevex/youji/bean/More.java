/*
 * Pairs a title with a URL in a small Serializable holder.
 */
package com.garnevex.youji.bean;

import java.io.Serializable;

public class More implements Serializable{

	public String title, url;
	

}
