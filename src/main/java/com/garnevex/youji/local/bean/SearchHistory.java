/*
 * Holds one search keyword and an id that defaults to -1.
 */
package com.garnevex.youji.local.bean;

public class SearchHistory {

	public int id = -1;

	public String keyWord;

}
