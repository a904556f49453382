/*
 * Stores and reads string, int and long values by key in one app-private SharedPreferences file
 * named by CONFIG, fetched from the given Context on every call; setters use commit, so writes
 * reach disk before returning.
 */
package com.garnevex.common.service.config;

import android.content.Context;

public class MyConfig {

	public static final String CONFIG = "config";

	public static void setNormalString(String key, String value, Context context) {

		// commit blocks the calling thread until written, and its success flag is discarded.
		context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	public static String getNormalString(String key, String defultString,
			Context context) {
		return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE)
				.getString(key, defultString);
	}

	public static void setNormalValue(String key, int value, Context context) {

		context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit()
				.putInt(key, value).commit();
	}

	/**
	 * An int default selects getInt, so a key written by the long setter throws ClassCastException
	 * here.
	 */
	public static int getNormalValue(String key, int defaultValue,
			Context context) {
		return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE)
				.getInt(key, defaultValue);
	}
	public static void setNormalValue(String key, long value, Context context) {

		context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit()
				.putLong(key, value).commit();
	}

	public static long getNormalValue(String key, long defaultValue,
			Context context) {
		return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE)
				.getLong(key, defaultValue);
	}
}
