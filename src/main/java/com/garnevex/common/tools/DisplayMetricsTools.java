package com.garnevex.common.tools;

import android.content.Context;

public class DisplayMetricsTools {

	/** dp to pixels at the screen's density, rounded to the nearest pixel. */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
