/*
 * Reads the app's own PackageInfo. It falls back to "" for the version name and to 0 for the
 * version code when the lookup fails or no name is set.
 */
package com.garnevex.common.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's own version, as its manifest gives it.
 */
public class AppVersionHelper {

	public static String getAppVersion(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			LogManager.e("AppVersionHelper", "getPackageInfo", e);
			return null;
		}
	}
}
