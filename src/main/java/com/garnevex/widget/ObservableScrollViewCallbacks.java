package com.garnevex.widget;

/**
 * ObservableListView 的滚动回调
 */
public interface ObservableScrollViewCallbacks {

	/**
	 * @param scrollY 内容滚过的距离（px）
	 * @param firstScroll 按下后的第一次滚动
	 * @param dragging 手指是否还在屏幕上
	 */
	void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging, ScrollState scrollState);

	void onDownMotionEvent();

	void onUpOrCancelMotionEvent(ScrollState scrollState);
}
