package com.garnevex.common.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Decoding and resizing of bitmaps. A bound of 0 means "no bound on that side".
 */
public class BitmapTools {

	/** Receives a bitmap loaded off the UI thread, on the UI thread; null when it failed. */
	public interface IGetBitmap {
		void onGetBitmap(Bitmap bitmap);
	}

	public static Bitmap decodeResource(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/** The resource decoded at no less than the width, then scaled to exactly that width. */
	public static Bitmap decodeResource(Context context, int resId, int width) {
		return zoomImgByWidth(getBitmap(context, resId, width, 0), width);
	}

	/** The resource decoded at the power-of-two reduction that still covers width x height. */
	public static Bitmap getBitmap(Context context, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	/** The file decoded at the power-of-two reduction that still covers width x height; null if unreadable. */
	public static Bitmap decodeFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Loads the picture file at the given width off the UI thread. */
	public static void getBitmapByWidth(final String path, final int width, final IGetBitmap callback) {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = zoomImgByWidth(decodeFile(path, width, 0), width);
				} catch (Throwable e) {
					LogManager.e("BitmapTools", "getBitmapByWidth " + path + " " + e);
				}
				final Bitmap result = bitmap;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onGetBitmap(result);
						}
					}
				});
			}
		});
	}

	public static Bitmap zoomImg(Bitmap bitmap, int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** Scaled to the width, keeping the aspect ratio. */
	public static Bitmap zoomImgByWidth(Bitmap bitmap, int width) {
		if (bitmap == null || width <= 0 || bitmap.getWidth() == width) {
			return bitmap;
		}
		int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** The part at (x, y) of the given size, cut short where it passes the bitmap's edge. */
	public static Bitmap cutBitmap(Bitmap bitmap, int x, int y, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		x = Math.max(0, Math.min(x, bitmap.getWidth() - 1));
		y = Math.max(0, Math.min(y, bitmap.getHeight() - 1));
		width = Math.max(1, Math.min(width, bitmap.getWidth() - x));
		height = Math.max(1, Math.min(height, bitmap.getHeight() - y));
		return Bitmap.createBitmap(bitmap, x, y, width, height);
	}

	/** Turned clockwise by degree; 0 returns the bitmap itself. */
	public static Bitmap rotate(Bitmap bitmap, int degree) {
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** Scaled down (never up) to fit within width x height, keeping the aspect ratio. */
	public static Bitmap fitIn(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		float scale = 1f;
		if (width > 0) {
			scale = Math.min(scale, (float) width / bitmap.getWidth());
		}
		if (height > 0) {
			scale = Math.min(scale, (float) height / bitmap.getHeight());
		}
		if (scale >= 1f) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	private static int sampleSize(int outWidth, int outHeight, int width, int height) {
		int sample = 1;
		while ((width <= 0 || outWidth / (sample * 2) >= width) && (height <= 0 || outHeight / (sample * 2) >= height)
				&& (width > 0 || height > 0)) {
			sample *= 2;
		}
		return sample;
	}
}
