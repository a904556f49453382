/*
 * Shows a titled web page: loadArguments reads the title and url extras, and onCreate then loads
 * that url into the YjWebView.
 */
package com.garnevex.youji;

import android.content.Intent;
import android.os.Bundle;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.YjWebView;

/**
 * web显示页面
 * 
 */
public class WebViewActivity extends RootActivity {
	public static final String TAG = "WebViewActivity";

	// 传入的参数分别是标题和地址
	public static final String TITLE = "title";
	public static final String URL = "url";

	private YjWebView webView;
	/**
	 * This default is always overwritten by loadArguments, which stores null when the url extra is
	 * absent.
	 */
	private String url = "http://www.baidu.com";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// Must run before loadUrl below, because it sets url.
		loadArguments();
		webView = (YjWebView) this.findViewById(R.id.webView);
		LogManager.d(TAG, "mUrl=" + url);
		webView.loadUrl(url);

	}

	private void loadArguments() {
		Intent it = getIntent();
		String title = it.getStringExtra(TITLE);
		url = it.getStringExtra(URL);
		setTextTitle(title, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
