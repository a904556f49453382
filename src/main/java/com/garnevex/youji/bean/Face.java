/*
 * Holds two image strings: a face cover background and a play icon.
 */
package com.garnevex.youji.bean;

public class Face {

	public String face_cover_bg, face_play_icon;
}
