package com.garnevex.common.tools;

import android.util.Log;

/**
 * The app's log: every class writes through it, and only a build whose channel asks for it
 * (YoujiApplication: partner 1010101) shows the debug lines; errors are always written.
 */
public class LogManager {
	private static final String DEFAULT_TAG = "youji";
	private static boolean SHOW_LOG = false;

	public static void setSHOW_LOG(boolean show) {
		SHOW_LOG = show;
	}

	public static void d(String tag, String msg) {
		if (SHOW_LOG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void d(String msg) {
		d(DEFAULT_TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Exception e) {
		Log.e(tag, String.valueOf(msg), e);
	}

	public static void printStackTrace(Exception e) {
		Log.e(DEFAULT_TAG, "", e);
	}
}
