/*
 * Holds one Context set by initApplicationContext and answers network questions through Network.
 * Before that call, it reports no Wi-Fi and no network.
 */
package com.garnevex.common.tools;

import android.content.Context;

/**
 * Network checks through the application context given at start.
 */
public class NetTools {
	private static Context sContext;

	public static void initApplicationContext(Context context) {
		sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static boolean isWifi() {
		return sContext != null && Network.isWifi(sContext);
	}

	public static boolean isNoNet() {
		return sContext == null || !Network.isAvailable(sContext);
	}
}
