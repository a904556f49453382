/*
 * Chrome client for the feedback WebView. It logs each JavaScript alert, confirm and prompt under
 * FeedbackFragment's log tag, then leaves the dialog to WebChromeClient's default handling.
 */
package com.garnevex.youji.fragment;

import android.content.Context;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garnevex.common.tools.LogManager;

public class FeedbackFragment$YtWebChromeClient extends WebChromeClient {
    private Context context;
    
    final FeedbackFragment fragment;

    public FeedbackFragment$YtWebChromeClient(FeedbackFragment fragment,Context context) {
        this.fragment = fragment;
    	this.context = context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        LogManager.d(FeedbackFragment.getLogTag(), "onJsAlert");
        // The superclass result is returned unchanged, so WebView keeps its own alert behaviour.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        LogManager.d(FeedbackFragment.getLogTag(), "onJsConfirm");
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        LogManager.d(FeedbackFragment.getLogTag(), "onJsPrompt");
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
