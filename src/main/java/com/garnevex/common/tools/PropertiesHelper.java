package com.garnevex.common.tools;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app's settings file assets/common.properties. It takes no Context: the application
 * Context is the one that the app's first init call handed in (ChannelUtil.getChannel).
 */
public class PropertiesHelper {

	public static final String COMMON_FILE = "common.properties";

	/** The application Context, set by ChannelUtil.getChannel. */
	public static Context mContext;

	private static Properties mCommon;

	public static String getCommonValue(String key, String defaultValue) {
		Properties properties = getCommon();
		return properties == null ? defaultValue : properties.getProperty(key, defaultValue);
	}

	private static synchronized Properties getCommon() {
		if (mCommon == null && mContext != null) {
			try (InputStream in = mContext.getAssets().open(COMMON_FILE)) {
				Properties properties = new Properties();
				properties.load(in);
				mCommon = properties;
			} catch (Exception e) {
				LogManager.e("PropertiesHelper", "load " + COMMON_FILE, e);
			}
		}
		return mCommon;
	}
}
