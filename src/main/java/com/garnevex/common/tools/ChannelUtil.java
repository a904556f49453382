package com.garnevex.common.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the manifest meta-data CHANNEL (a build for a store sets it).
 * getChannel is the app's first call with its Context (YoujiApplication.initChannel), so it also
 * hands that Context to PropertiesHelper.
 */
public class ChannelUtil {

	public static final String CHANNEL_KEY = "CHANNEL";

	/** Set for a store's first-release ("首发") build; such builds show the store's logo. */
	public static boolean isShoufa = false;

	public static String getChannel(Context context, String defaultChannel) {
		PropertiesHelper.mContext = context.getApplicationContext();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
				return String.valueOf(info.metaData.get(CHANNEL_KEY));
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogManager.e("ChannelUtil", "getChannel", e);
		}
		return defaultChannel;
	}
}
