/*
 * Holds pen and font color strings, used as Template's normal part.
 */
package com.garnevex.youji.bean;

public class NormalInfo {
	public String pen, font_color;
}
