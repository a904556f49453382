/*
 * Measures a GridView with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a
 * MeasureSpec's size bits hold. This lays out every row at full height.
 */
package com.garnevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView里的GridView：按全部内容的高度测量，自己不滚动
 */
public class YTGridView extends GridView {

	public YTGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
