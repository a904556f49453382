/*
 * Sets up a WebView for the app's pages and handles one custom action URL. initWebView enables
 * JavaScript and DOM, database and app cache storage in the app cache directory. It appends the
 * app version to the user agent, bypasses the cache on Wi‑Fi and uses the default mode otherwise.
 * It also exposes WebJS to page scripts and sends downloads to an external viewer. handleAcitonUrl
 * starts ActJoinActivity for action "1.2".
 */
package com.garnevex.youji.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garnevex.common.tools.AppVersionHelper;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.youji.ActJoinActivity;
import com.garnevex.youji.js.WebJS;

public class WebViewTools {

	public static void initWebView(WebView webView, final Activity activity) {
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setBlockNetworkImage(false);
		String agentDes = webView.getSettings().getUserAgentString();
		// Example: an existing agent "A" with app version "v" becomes "A TravelNote/v".
		agentDes = agentDes + " TravelNote/"
				+ AppVersionHelper.getAppVersion(activity);
		webView.getSettings().setUserAgentString(agentDes);
		// On Wi‑Fi pages always load from the network, ignoring the cache; on other networks the
		// normal cache rules apply.
		if (NetTools.isWifi()) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		// 启用数据库
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		String cacheDirPath = webView.getContext().getCacheDir()
				.getAbsolutePath();
		webView.getSettings().setDatabasePath(cacheDirPath);
		// 设置应用可以有缓存
		webView.getSettings().setAppCachePath(cacheDirPath);
		webView.getSettings().setAppCacheEnabled(true);

		// 支持开启cookies
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// 开启Javascript支持
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSupportZoom(true);
		webView.setInitialScale(100);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// Page scripts can call the WebJS methods through the global object "youji".
		webView.addJavascriptInterface(new WebJS(activity), "youji");
		webView.setScrollBarStyle(0);

		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				LogManager.d("WebViewTools", "url=" + url);
				// The download URL is handed to any activity that handles ACTION_VIEW; if none
				// exists, the stack trace is printed and nothing else happens.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// 从应用上下文启动需要新任务标记
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					activity.getApplicationContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns true only for URLs starting with the prefix whose action is "1.2". Example: a URL
	 * with "?action=1.2&tid=42" opens ActJoinActivity with 42. A tid that does not parse as an int
	 * prints the stack trace but still returns true.
	 */
	public static boolean handleAcitonUrl(Context context, String url) {
		boolean isHandle = false;
		if (!TextUtils.isEmpty(url)
				&& url.startsWith("etttraveltrack://eta//action.cmd")) {
			Uri uri = Uri.parse(url);
			String action = uri.getQueryParameter("action");
			String tid = uri.getQueryParameter("tid");
			if ("1.2".equals(action)) {
				try {
					ActJoinActivity.start(context, Integer.parseInt(tid));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				isHandle = true;
			}
		}
		return isHandle;
	}

}
