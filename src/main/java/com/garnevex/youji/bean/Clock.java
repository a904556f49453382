/*
 * Holds four image strings: background, center, hour and minute icons.
 */
package com.garnevex.youji.bean;

public class Clock {

	public String clock_bg, clock_center_icon, clock_hour_icon, clock_minute_icon;
}
