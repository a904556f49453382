/*
 * Carries one photo between screens through a process-wide singleton: the raw bytes and a smaller
 * Bitmap for recognition. The setters replace references without recycling the old Bitmap.
 * recycle() frees the Bitmap and drops both.
 */
package com.camera.scan.constant;

import android.graphics.Bitmap;

/**
 * 拍照结果在页面之间传递：照片的原始数据，和缩小后用来识别的图片
 */
public class BitmapData {

	private static final BitmapData instance = new BitmapData();

	private byte[] bitmapData;
	private Bitmap bitmap;

	public static BitmapData getInstance() {
		return instance;
	}

	public byte[] getBitmapData() {
		return bitmapData;
	}

	public void setBitmapData(byte[] bitmapData) {
		this.bitmapData = bitmapData;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** 释放图片和数据 */
	public void recycle() {
		// The isRecycled check lets recycle run twice without error.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
		bitmapData = null;
	}
}
