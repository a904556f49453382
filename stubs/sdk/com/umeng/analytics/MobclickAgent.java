package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK (com.umeng.analytics), written from the app's calls: it takes
 * the calls and records nothing.
 */
public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
