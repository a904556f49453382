package config;

import android.content.Context;

/**
 * The app's settings without a Context argument: init hands in the application Context once
 * (YoujiApplication). Values live in the same preferences file as
 * com.garnevex.common.service.config.MyConfig, so a key written through one is read through the
 * other (show_count, KEY_SHWO_GUIDANCE).
 */
public class MyConfig {

	private static Context mContext;

	public static void init(Context context) {
		mContext = context.getApplicationContext();
	}

	public static String getNormalString(String key, String defaultValue) {
		return com.garnevex.common.service.config.MyConfig.getNormalString(key, defaultValue, mContext);
	}

	public static void setNormalString(String key, String value) {
		com.garnevex.common.service.config.MyConfig.setNormalString(key, value, mContext);
	}

	public static int getNormalValue(String key, int defaultValue) {
		return com.garnevex.common.service.config.MyConfig.getNormalValue(key, defaultValue, mContext);
	}

	public static void setNormalValue(String key, int value) {
		com.garnevex.common.service.config.MyConfig.setNormalValue(key, value, mContext);
	}

	public static void setNormalValue(String key, long value) {
		com.garnevex.common.service.config.MyConfig.setNormalValue(key, value, mContext);
	}

	public static boolean getNormalValue(String key, boolean defaultValue) {
		return mContext.getSharedPreferences(com.garnevex.common.service.config.MyConfig.CONFIG, Context.MODE_PRIVATE)
				.getBoolean(key, defaultValue);
	}

	public static void setNormalValue(String key, boolean value) {
		mContext.getSharedPreferences(com.garnevex.common.service.config.MyConfig.CONFIG, Context.MODE_PRIVATE).edit()
				.putBoolean(key, value).commit();
	}

	/** The logged-in user's id, "0" when nobody is logged in (the key UserManager writes). */
	public static String getUserId() {
		return getNormalString("key_user_id", "0");
	}
}
