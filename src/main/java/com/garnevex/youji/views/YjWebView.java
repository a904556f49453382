/*
 * A FrameLayout that inflates webview_layout into itself and configures the inner WebView. The
 * setup enables JavaScript with a WebJS bridge, DOM storage, and database and app caches, and
 * picks a cache mode by network type. loadUrl resolves the address through URLFactory, then shows
 * the loading layout's error view when offline and loads the page otherwise. checkNetAndReload
 * retries the stored address, but only while that error view is up. Progress reaches the progress
 * bar through YjWebView$WebChromeClient, and back keys, downloads, page events and error clicks go
 * to listeners built with this view.
 */
package com.garnevex.youji.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.widget.LoadingLayout;
import com.garnevex.youji.R;
import com.garnevex.youji.js.WebJS;

import unnamed.WebBackKeyListener;
import unnamed.WebDownloadListener;
import unnamed.WebPageClient;
import unnamed.WebReloadClickListener;

public class YjWebView extends FrameLayout {
	public static final String TAG = YjWebView.class.getSimpleName();
	/**
	 * 上下文
	 */
	public Activity mContext;
	public WebView mWebView;
	private boolean isReload = false;
	public LoadingLayout loadingLayout;
	public boolean isError = true;
	ProgressBar progressbar;

	public YjWebView(Context context) {
		super(context);
		init(context);
	}

	public YjWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public YjWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		try {
			// The Activity is found before inflation, so setWebview can hand it to the WebJS
			// bridge.
			mContext = findActivity(context);
			LayoutInflater.from(context).inflate(R.layout.webview_layout, this,
					true);
			View mView = this;
			initView(mView);
		} catch (Exception e) {
			// Failures are only printed, so a failed init leaves later fields null.
			e.printStackTrace();
		}
	}

	private static Activity findActivity(Context context) {
		Context c = context;
		// Unwraps nested ContextWrappers until it reaches an Activity. A chain that ends in a
		// non-Activity context makes the cast throw, and init catches that before anything is
		// inflated.
		while (c instanceof ContextWrapper && !(c instanceof Activity)) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return (Activity) c;
	}

	public String mUrl;

	/**
	 * 加载url
	 */
	public void loadUrl(String url) {
		try {
			// The resolved address is stored before the network check, so checkNetAndReload can
			// retry it after an offline attempt.
			mUrl = URLFactory.getUrl(url);
			LogManager.d("HttpTask", "webview:" + mUrl);
			if (NetTools.isNoNet()) {
				loadingLayout.showError();
			} else if (mWebView != null) {
				mWebView.setVisibility(View.VISIBLE);
				mWebView.loadUrl(mUrl);
			} else {
				isReload = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测网络重新刷新
	 */
	public void checkNetAndReload() {
		try {
			if (loadingLayout.isError) {
				// The error view is hidden before the retry; if the device is still offline,
				// loadUrl shows it again.
				loadingLayout.hide();
				loadUrl(mUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView(View view) {
		mWebView = (WebView) view.findViewById(R.id.webview);
		progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		setWebview();
		setListener();
		// Created after the WebView is configured and hidden at once, so it only appears when
		// loadUrl reports no network.
		loadingLayout = new MLoadingLayout(getContext(), mWebView);
		loadingLayout.hide();
		loadingLayout.setErrorClickListener(new WebReloadClickListener(this));
	}

	private void setWebview() {
		mWebView.setLayerType(1, null);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setBlockNetworkImage(false);
		// On Wi-Fi, pages always come from the network; otherwise cached copies are used when HTTP
		// headers allow. The choice is made once, here, and a later network change does not alter
		// it.
		if (NetTools.isWifi()) {
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			mWebView.getSettings().setCacheMode(
					WebSettings.LOAD_DEFAULT);
		}
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setDatabaseEnabled(true);
		// The database and the app cache share the app's cache directory.
		String dir = getContext().getCacheDir().getAbsolutePath();
		mWebView.getSettings().setDatabasePath(dir);
		mWebView.getSettings().setAppCachePath(dir);
		mWebView.getSettings().setAppCacheEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setSaveFormData(false);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.setInitialScale(100);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		// Exposes a WebJS object, built with the Activity found earlier, to page scripts under the
		// name youji.
		mWebView.addJavascriptInterface(new WebJS(mContext), "youji");
		mWebView.setDownloadListener(mDownloadListener);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setWebViewClient(mWebViewClient);
		mWebView.setWebChromeClient(new YjWebView$WebChromeClient(this));
	}

	private void setListener() {
		mWebView.setOnKeyListener(new WebBackKeyListener(this));
	}

	/**
	 * Field initializers run before the constructor body calls init, so this and mWebViewClient
	 * are already set when setWebview uses them.
	 */
	private DownloadListener mDownloadListener = new WebDownloadListener(this);

	private WebViewClient mWebViewClient = new WebPageClient(this);

}
