package com.garnevex.widget;

/**
 * 滚动方向：UP 为内容向上滚（手指上划），DOWN 为向下，STOP 为未动
 */
public enum ScrollState {
	STOP, UP, DOWN
}
