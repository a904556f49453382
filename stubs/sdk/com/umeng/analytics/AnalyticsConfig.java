package com.umeng.analytics;

/**
 * Stand-in for the analytics SDK (com.umeng.analytics), written from the app's calls: it takes
 * the call and records nothing.
 */
public class AnalyticsConfig {
    private AnalyticsConfig() {
    }

    public static void setChannel(String channel) {
    }
}
