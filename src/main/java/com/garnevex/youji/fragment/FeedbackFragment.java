/*
 * Shows a web page inside HomeActivity. loadUrl loads an HTML file named by the web_file config
 * value under YJConstant.WebView.WEB_FILE_PATH, and falls back to the bundled activity_1.html
 * asset when the name is empty, the file is missing or loading throws. A loading view with two
 * images covers the page, and showAnimation and stopAnimation start and end its slide. Helper
 * classes such as the WebViewClient and the key, layout and animator listeners reach private state
 * through the static accessors. A load asked for before the views exist sets the static needReLoad
 * flag, which onResume and setUserVisibleHint check to retry.
 */
package com.garnevex.youji.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.constant.YJConstant;
import com.garnevex.youji.js.WebJS;

import config.MyConfig;

import java.io.File;

import unnamed.FeedbackAnimatorListener;
import unnamed.FeedbackBackKeyListener;
import unnamed.FeedbackDownloadListener;
import unnamed.FeedbackLayoutListener;
import unnamed.FeedbackWebViewClient;

/**
 * 调查 webview
 */

@SuppressLint("JavascriptInterface")
public class FeedbackFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = FeedbackFragment.class.getSimpleName();
	private HomeActivity homeActivity;
	private TextView headerText;
	private LinearLayout contentLayout;
	private View loadingView;
	private ImageView rightImage, leftImage;
	private WebView webView;// loading webview
	private String url = "";
	/**
	 * Static, so it is shared by every instance. It is set when a load cannot run yet and cleared
	 * once a page has been handed to the WebView.
	 */
	private static boolean needReLoad = false;
	private boolean isVisibleToUser = false;
	private View headerView;

	/**
	 * Built at field initialisation with this fragment, so the helper can reach the fragment's
	 * state through the static accessors.
	 */
	private WebViewClient webViewClient = new FeedbackWebViewClient(this);
	
	private DownloadListener downloadListener = new FeedbackDownloadListener(this);
	private AnimatorSet animatorSet;
	private boolean isAnimationCancelled = false;
	/**
	 * Starts true; helpers change it through setPagerLoading, and setUserVisibleHint retries a
	 * pending load only while it is true.
	 */
	private boolean isPagerLoading = true;
	/**
	 * Keeps showAnimation from building a second animator once one has started.
	 */
	private boolean isAnimationStarted = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException for any other host. homeActivity is later used for
		// inflation, the JavaScript bridge and the exit dialog.
		homeActivity = (HomeActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogManager.d(TAG, " onCreateView " + this);
		return inflater.inflate(2130903132, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogManager.d(TAG, " onActivityCreated ");
		// initViews must run first because it assigns webView, which the next line dereferences.
		initViews();
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	}

	@Override
	public void onResume() {
		super.onResume();
		try {

			LogManager.d(TAG, "onResume  11111  needReLoad=" + needReLoad);
			// Retries a load that could not run earlier because the views were not ready.
			if (needReLoad) {
				loadUrl();
				LogManager.d(TAG, "onResume    2222  needReLoad=" + needReLoad);
			}
			MobclickAgent.onPageStart("FeedbackFragment");
		} catch (Exception e) {
			LogManager.e(TAG, "refreshData", e);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			LogManager.d(TAG, "onPause  11111  needReLoad=" + needReLoad);
			MobclickAgent.onPageEnd("FeedbackFragment");
		} catch (Exception e) {
			LogManager.e(TAG, "refreshData", e);
		}
	}

	private void initViews() {
		View view = getView();
		LayoutInflater layoutInflater = (LayoutInflater) homeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = layoutInflater.inflate(R.layout.header_main_new, null);
		headerText = (TextView) headerView.findViewById(R.id.home_top_title);
		headerText.setText(R.string.user_advice);
		contentLayout = (LinearLayout) view.findViewById(R.id.linearlayout_content);
		loadingView = view.findViewById(R.id.loading_view);
		// The loading view starts visible and covers the page until stopAnimation hides it.
		loadingView.setVisibility(View.VISIBLE);
		leftImage = (ImageView) view.findViewById(R.id.loading_left_image);
		rightImage = (ImageView) view.findViewById(R.id.loading_right_image);
		webView = (WebView) view.findViewById(R.id.loading_webview);
		// Configured last because configuration needs webView and homeActivity already set.
		configureWebView();// 配置webView
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before onActivityCreated, while loadingView and contentLayout are
		// still null; the resulting exception is caught and logged.
		try {
			this.isVisibleToUser = isVisibleToUser;
			if (this.isVisibleToUser) {
				if(loadingView.getVisibility() == View.VISIBLE && contentLayout.getVisibility() != View.VISIBLE ){
					LogManager.d(TAG, "setUserVisibleHint showAnimation ---> isPagerLoading = " + isPagerLoading + " isCancel = " + isAnimationCancelled + " needReLoad " + needReLoad + "  code=" + hashCode());
					// Loads only when a load is pending, the animation has not been cancelled and
					// the pager is still loading.
					if(!isAnimationCancelled && isPagerLoading && needReLoad){
						loadUrl();
					}
						
				}
			}else{
				LogManager.d(TAG, "isVisibleToUser 22222222222--->" + isVisibleToUser);
			}
		} catch (Exception e) {
			LogManager.e(TAG, "setUserVisibleHint(boolean isVisibleToUser)  ", e);
		}
	}
	
	private void loadDefaultPage() {
		if(webView != null){
			webView.loadUrl("file:///android_asset/activity_1.html");
			needReLoad = false;
		} else {
			// Without a WebView the asset cannot load yet, so the pending flag makes a later
			// onResume try again.
			needReLoad = true;
		}
	}

	private void configureWebView() {
		webView.getSettings().setBuiltInZoomControls(false);
		// 设置支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setBlockNetworkImage(false);
		CookieManager cookieManager = CookieManager.getInstance();
		// CookieManager is a process-wide singleton, so this setting applies to every WebView in
		// the app.
		cookieManager.setAcceptCookie(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSupportZoom(true);
		webView.setInitialScale(100); // webview初始化时显示页面的百分比100 为原始大小
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// Page scripts can reach the WebJS object through the global name youji.
		webView.addJavascriptInterface(new WebJS(homeActivity), "youji");
		webView.setWebViewClient(webViewClient);
		webView.setDownloadListener(downloadListener);
		webView.setWebChromeClient(new FeedbackFragment$YtWebChromeClient(this, homeActivity));
		// The key listener is attached last, once the WebView is fully set up.
		initKeyListener();
	}
	public static WebView getWebView(FeedbackFragment fragment){
	    return fragment.webView;
	}
	
	public static String getLogTag(){
	    return TAG;
	}
	
	/**
	 * Setters of this kind write the private field and return the value just stored.
	 */
	public static boolean setPagerLoading(FeedbackFragment fragment, boolean isPagerLoading){
	    fragment.isPagerLoading = isPagerLoading;
	    return fragment.isPagerLoading;
	}
	
    public static HomeActivity getHomeActivity(FeedbackFragment fragment){
        return fragment.homeActivity;
    }
    
    public static boolean setAnimationCancelled(FeedbackFragment fragment, boolean isAnimationCancelled){
        fragment.isAnimationCancelled = isAnimationCancelled;
        return fragment.isAnimationCancelled;
    } 
    
    public static void stopAnimationFromFragment(FeedbackFragment fragment){
        fragment.stopAnimation();
    }
    
    public static boolean setAnimationStarted(FeedbackFragment fragment, boolean isAnimationStarted){
        fragment.isAnimationStarted = isAnimationStarted;
        return fragment.isAnimationStarted;
    }
    
    public static ImageView getLeftImage(FeedbackFragment fragment){
        return fragment.leftImage;
    }
    
    public static boolean isAnimationCancelled(FeedbackFragment fragment){
        return fragment.isAnimationCancelled;
    }
    
    public static boolean isPagerLoading(FeedbackFragment fragment){
        return fragment.isPagerLoading;
    }
    
    public static View getLoadingView(FeedbackFragment fragment){
        return fragment.loadingView;
    }

	public void dispatchKeyEvent(KeyEvent event) {
		// While the loading view or native content is showing, back goes straight to the exit
		// dialog instead of the web history.
		if (loadingView.getVisibility() == View.VISIBLE || contentLayout.getVisibility() == View.VISIBLE) {
			homeActivity.showExitDialogForDoubleClick();
		} else {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				// With no history left, the page's goBackForAndroidApp script is run before the
				// exit dialog appears.
				webView.loadUrl("javascript:goBackForAndroidApp()");
				homeActivity.showExitDialogForDoubleClick();
			}
		}

	}

	private void initKeyListener() {
		webView.setOnKeyListener(new FeedbackBackKeyListener(this));
	}

	public void loadUrl() {
		try {
			// An empty or missing config value means no downloaded file, so the bundled page is
			// used.
			final String fileName = MyConfig.getNormalString("web_file", "");
			if ("".equals(fileName)) {
				loadDefaultPage();
				LogManager.e(TAG, " -------------------  ");
			} else if (contentLayout != null && loadingView != null && webView != null) {
				LogManager.e(TAG, " +++++++++++  ");
				contentLayout.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				final String filePath = YJConstant.WebView.WEB_FILE_PATH + fileName;
				url = "file://" + filePath;
				File file = new File(filePath);
				if (file == null || !(file.exists())) {
					loadDefaultPage();
				} else {
					LogManager.d(TAG, "URL-->" + url);
					if (url != null && !(url.equals(""))) {
						webView.loadUrl(url);
						needReLoad = false;
					}
				}
			} else{
				// The views are not ready, so the load is recorded as pending for onResume or
				// setUserVisibleHint.
				needReLoad = true;
				LogManager.e(TAG, " null null null needReLoad =" +  needReLoad + "  code=" + hashCode());
			} 
		} catch (Exception e) {
			LogManager.e(TAG, "loadUrl", e);
			// Any failure while reading the config or checking the file falls back to the bundled
			// page.
			loadDefaultPage();
		}
	}
	
	private void stopAnimation(){
        LogManager.d(TAG, " stopAnimation ");
        // The flag is set before cancelling so that code checking isAnimationCancelled sees the
        // stop right away.
        isAnimationCancelled = true;
        if(animatorSet != null && animatorSet.isRunning()){
            animatorSet.cancel();
        }
        leftImage.clearAnimation();
        rightImage.clearAnimation();
        loadingView.setVisibility(View.GONE);
	}
	
	@Override
	public void onDestroyView() {
		LogManager.d(TAG, " onDestroyView ");
		// Marks the animation cancelled before the views go away so that setUserVisibleHint no
		// longer starts a load.
		isAnimationCancelled = true;
		if(animatorSet != null){
			animatorSet.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	public void showAnimation() {
        isAnimationCancelled = false;
        loadingView.setVisibility(View.VISIBLE);
        // Once an animator has started, later calls only show the loading view again.
        if (!isAnimationStarted) {
            ViewTreeObserver vto = leftImage.getViewTreeObserver();
            // A layout listener is registered each time this branch runs before the animation
            // starts.
            vto.addOnGlobalLayoutListener(new FeedbackLayoutListener(this));
            // A width of 0 means the image has not been measured yet, so no animator is built
            // here.
            if (leftImage.getWidth() != 0) {
                animatorSet = new AnimatorSet();
                // Each image slides by its own width and back. For a 120 px wide image, the left
                // one moves 0 to 120 to 0 and the right one 0 to -120 to 0, linearly over 3000 ms.
                animatorSet.playTogether(ObjectAnimator.ofFloat(leftImage, "translationX", new float[] { 0f, leftImage.getWidth(), 0f }),
                        ObjectAnimator.ofFloat(rightImage, "translationX", new float[] { 0f, -rightImage.getWidth(), 0f }));
                LinearInterpolator interp = new LinearInterpolator();
                animatorSet.setInterpolator(interp);
                animatorSet.setDuration(3000);
                animatorSet.start();
                isAnimationStarted = true;
                animatorSet.addListener(new FeedbackAnimatorListener(this));
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        LogManager.d(TAG, "   finalize ");
        super.finalize();
    }
}
