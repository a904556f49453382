/*
 * Tracks the error state of each page load for YjWebView. onPageStarted clears isError, and
 * onReceivedError sets it and shows the error layout.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnevex.youji.views.YjWebView;

public class WebPageClient extends WebViewClient {


	final YjWebView webView;
	public WebPageClient(YjWebView arg0) {
		this.webView = arg0;
	}


	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		webView.isError = false;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// WebView still calls onPageFinished after an error. Skipping hide keeps the error display
		// visible.
		if (!webView.isError) {
			webView.loadingLayout.hide();
		}
		// Cleared so the next load starts without a stale error.
		webView.isError = false;
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		webView.isError = true;
		webView.loadingLayout.showError();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

}
