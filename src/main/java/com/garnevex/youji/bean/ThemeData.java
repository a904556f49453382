/*
 * Wraps an AlbumTheme list with error message and error code strings.
 */
package com.garnevex.youji.bean;

import java.util.ArrayList;

public class ThemeData {
	public String error_msg, error_code;
	public ArrayList<AlbumTheme> data;
}
