package com.garnevex.common.bean;

/**
 * The user's points, as integer text.
 */
public class Score {
	public String score;
}
