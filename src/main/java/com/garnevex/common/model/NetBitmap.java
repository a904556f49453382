package com.garnevex.common.model;

import android.graphics.Bitmap;

/**
 * A bitmap downloaded by HttpRequestFactory.getBitmap.
 */
public class NetBitmap {
	public Bitmap bmp;

	public NetBitmap(Bitmap bmp) {
		this.bmp = bmp;
	}
}
