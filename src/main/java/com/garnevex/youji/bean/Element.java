/*
 * Holds display data for one photo entry: date, address, group name, an android Point, date and
 * time flags, day index and a PictureInfo. The PictureInfo starts null until assigned.
 */
package com.garnevex.youji.bean;

import android.graphics.Point;

import com.garnevex.youji.local.bean.PictureInfo;

import java.io.Serializable;

/**
 * 每张照片的信息
 * 
 */
public class Element implements Serializable {
	private static final long serialVersionUID = 8595562523399400852L;
	
	public String date;
	public String addr;
	public String groupName;
	public Point point;
	public boolean isDate;
	public boolean showTime;
	public int dayIndex;
	public PictureInfo photo = null;
}
