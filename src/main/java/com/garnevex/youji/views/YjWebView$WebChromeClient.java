/*
 * Drives YjWebView's progress bar from page load progress: shown and updated below 100, hidden at
 * 100.
 */
package com.garnevex.youji.views;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class YjWebView$WebChromeClient extends WebChromeClient {
    final YjWebView yjWebView;

    public YjWebView$WebChromeClient(YjWebView yjwebview) {
        super();
        yjWebView = yjwebview;
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        if (i == 100) {
            yjWebView.progressbar.setVisibility(View.GONE);
        } else {
            // Shows the bar again when a new load starts after a previous load hid it at 100.
            if (yjWebView.progressbar.getVisibility() == View.GONE) {
                yjWebView.progressbar.setVisibility(View.VISIBLE);
            }
            yjWebView.progressbar.setProgress(i);
        }
        super.onProgressChanged(webview, i);
    }
}
