package com.garnevex.common.constant;

import android.os.Environment;

/**
 * The app's fixed values and folders. The folders are on the shared storage and are known before
 * any init, since some classes build their own paths from them in static fields.
 */
public class APPConstant {

	/** Partner (channel) number; YoujiApplication sets it from the channel at start. */
	public static String mPartnerNo = "";

	/** The scenic spot the build is made for; none in the general app. */
	public static String mSpotId = "";

	public static String mClientType = "android";

	public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/youji";

	/** Downloaded pictures and template packages. */
	public static String mImgDir = ROOT_DIR + "/img";

	/** Downloaded launch packages. */
	public static String mFileDir = ROOT_DIR + "/file";

	/** Downloaded APKs; ends with a separator, since callers append the file name. */
	public static String APK_DIR = ROOT_DIR + "/apk/";

	/** The sub-folder of a template package that holds its music. */
	public static String AUDIO = "audio";
}
