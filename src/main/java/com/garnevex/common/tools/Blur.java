package com.garnevex.common.tools;

import android.content.Context;
import android.graphics.Bitmap;

public class Blur {

	/** A blurred copy: three box passes of the radius. */
	public static Bitmap fastblur(Context context, Bitmap bitmap, int radius) {
		return BitmapFilters.getBlurBitmap(bitmap, radius, radius, 3);
	}
}
