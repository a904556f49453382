/*
 * Static helpers that decode a resource or byte array into a Bitmap, scale one while keeping its
 * aspect ratio, or rotate it. They return the result and leave the source for the caller to
 * recycle.
 */
package com.camera.scan.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * 拍照结果用的图片工具
 */
public class BitmapTools {

	public static Bitmap decodeResource(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static Bitmap decodeByteArray(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** 等比缩放到高为 height */
	public static Bitmap zoomImgByHeight(Bitmap bitmap, int height) {
		// Integer math truncates. Example: 4000x3000 scaled to height 600 gives width
		// 4000*600/3000 = 800. A source of height 0 throws ArithmeticException.
		int width = bitmap.getWidth() * height / bitmap.getHeight();
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 等比缩放到宽为 width */
	public static Bitmap zoomImgByWidth(Bitmap bitmap, int width) {
		int height = bitmap.getHeight() * width / bitmap.getWidth();
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 顺时针旋转 degrees 度 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		// With filter on, createBitmap fits the rotated result, so 90 degrees swaps width and
		// height.
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
