/*
 * Wraps a Theme list with error message and error code strings.
 */
package com.garnevex.youji.bean;

import java.util.ArrayList;

public class ThemeContentData {

	public String error_msg, error_code;
	public ArrayList<Theme> data;
}
