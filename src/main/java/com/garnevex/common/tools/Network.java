/*
 * Reads the active connection from ConnectivityManager, counting it only when it is connected. It
 * classifies the connection as Wi-Fi, mobile or none.
 */
package com.garnevex.common.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active connection.
 */
public class Network {

	public enum Type {
		WIFI, MOBILE, NONE
	}

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// A network that is still connecting counts as no network, so every method here answers
		// NONE or "none" for it.
		return info != null && info.isConnected() ? info : null;
	}

	public static boolean isAvailable(Context context) {
		return getActiveInfo(context) != null;
	}

	public static boolean isWifi(Context context) {
		return getType(context) == Type.WIFI;
	}

	public static Type getType(Context context) {
		NetworkInfo info = getActiveInfo(context);
		if (info == null) {
			return Type.NONE;
		}
		// Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? Type.WIFI : Type.MOBILE;
	}

	/**
	 * "wifi", the mobile network's kind (such as "LTE"), or "none".
	 */
	public static String getDetailType(Context context) {
		NetworkInfo info = getActiveInfo(context);
		if (info == null) {
			return "none";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		String subtype = info.getSubtypeName();
		// An empty subtype name falls back to "mobile".
		return subtype == null || subtype.length() == 0 ? "mobile" : subtype;
	}
}
