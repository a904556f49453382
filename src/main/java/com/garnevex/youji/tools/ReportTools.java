/*
 * Sends usage statistics to the server as GET requests. Screens increase the static counters in
 * Event. report(Context, long) puts all six counters and the session length into one URL, sends it
 * without a listener, zeroes the counters and saves the report time in MyConfig. report(int, ...)
 * sends a single URL-encoded page event.
 */
package com.garnevex.youji.tools;

import android.content.Context;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.UrlEncoder;

import config.MyConfig;

/**
 * 使用统计: Event 中的计数和使用时长上报到服务器
 */
public class ReportTools {
	private static final String TAG = "ReportTools";
	private static final String KEY_LAST_REPORT_TIME = "key_last_report_time";

	/**
	 * 上报各项计数和本次使用的时长(秒), 然后计数清零, 记下上报时间
	 */
	public static void report(Context context, long startTime) {
		long now = System.currentTimeMillis();
		// duration is in whole seconds, truncated; a start 90,500 ms ago gives 90.
		String url = URLFactory.HTTP_HEAD2 + "/api/report/usage?create=" + Event.create_count
				+ "&look=" + Event.look_count + "&share=" + Event.share_count + "&scroll="
				+ Event.scroll_count + "&edit=" + Event.edit_count + "&del=" + Event.del_count
				+ "&duration=" + (now - startTime) / 1000;
		LogManager.d(TAG, "report url-->" + url);
		DataProvider.getInstance().getData(url, false, null);
		// No reply is awaited, so the counters are cleared whether or not the server received
		// them.
		Event.create_count = 0;
		Event.look_count = 0;
		Event.share_count = 0;
		Event.scroll_count = 0;
		Event.edit_count = 0;
		Event.del_count = 0;
		Event.lastReportTime = now;
		// Stored as a string so Event can parse it back with Long.parseLong when the class next
		// loads.
		MyConfig.setNormalString(KEY_LAST_REPORT_TIME, String.valueOf(now));
	}

	/**
	 * 上报一次页面事件, type: 1 创建游记, 5 浏览示例游记
	 */
	public static void report(int type, String id, String page, String pageName) {
		// Each text value is URL-encoded, and type goes in as a plain number.
		String url = URLFactory.HTTP_HEAD2 + "/api/report/event?type=" + type + "&id="
				+ UrlEncoder.encode(id) + "&page=" + UrlEncoder.encode(page) + "&page_name="
				+ UrlEncoder.encode(pageName);
		DataProvider.getInstance().getData(url, false, null);
	}

	/**
	 * 各项操作的次数, 上报后清零
	 */
	public static class Event {
		private static Event instance;
		/**
		 * All counters are static, and the first use of Event reads lastReportTime from MyConfig,
		 * so MyConfig must be ready before any counter is touched.
		 */
		public static int create_count;
		public static int look_count;
		public static int share_count;
		public static int scroll_count;
		public static int edit_count;
		public static int del_count;
		/**
		 * 最近一次上报的时间, 0 表示从未上报
		 */
		public static long lastReportTime = Long.parseLong(MyConfig.getNormalString(KEY_LAST_REPORT_TIME, "0"));

		/**
		 * Creates one instance on first call, although every field is static and shared anyway.
		 */
		public static Event getInstance() {
			if (instance == null) {
				instance = new Event();
			}
			return instance;
		}
	}
}
