/*
 * Two getter-only int offsets; with no setters, both default to 0.
 */
package com.garnevex.youji.bean;

/**
 * Gallery 中一项左右两侧的纵向偏移。
 */
public class Item {
	private int leftY;
	private int rightY;

	public int getLeftY() {
		return leftY;
	}

	public int getRightY() {
		return rightY;
	}
}
