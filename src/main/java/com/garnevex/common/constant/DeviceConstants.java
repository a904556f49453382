package com.garnevex.common.constant;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.garnevex.common.tools.AppVersionHelper;

/**
 * What the web pages are told about the phone (WebJS.getAppStat).
 */
public class DeviceConstants {

	private static DeviceConstants instance;

	/** The device id (Settings.Secure.ANDROID_ID). */
	public String mUID;
	/** The app's version name. */
	public String mVersion;
	/** The Android release, e.g. "14". */
	public String mSystemVersion;

	private DeviceConstants(Context context) {
		mUID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (mUID == null) {
			mUID = "";
		}
		mVersion = AppVersionHelper.getAppVersion(context);
		mSystemVersion = Build.VERSION.RELEASE;
	}

	public static synchronized DeviceConstants getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceConstants(context.getApplicationContext());
		}
		return instance;
	}
}
