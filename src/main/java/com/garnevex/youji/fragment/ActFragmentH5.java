/*
 * Shows the activity page in a YjWebView instead of a native list. The view is bound in
 * onCreateView and the fixed page URL is loaded once in onActivityCreated. Whenever the fragment
 * becomes visible or resumes, it calls checkNetAndReload. onResume and onPause also pair Umeng
 * page start and end events under one fixed page name.
 */
package com.garnevex.youji.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.views.YjWebView;

public class ActFragmentH5 extends Fragment  {
    private static final String tag = ActFragment.class.getSimpleName();

    /**
     * Built once from URLFactory.HTTP_HEAD2. It ends in "?", and no query parameters are appended
     * to it here.
     */
    private static final String activityUrl = URLFactory.HTTP_HEAD2 + "/activity/index/getActivity?";

    private YjWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogManager.d(tag, " onCreateView " + this);
        View v = inflater.inflate(R.layout.fragment_activity_h5, container, false);
        bindWebView(v);
        return v;
    }

    private void bindWebView(View v) {
        webView = (YjWebView) v.findViewById(R.id.contentWv);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView has bound the web view, so a null webView is
        // skipped.
        if (isVisibleToUser && webView != null) {
            webView.checkNetAndReload();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogManager.d(tag, " onActivityCreated ");
        // webView is already bound here because onCreateView runs before onActivityCreated.
        webView.loadUrl(activityUrl);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Errors from the reload or the analytics call are logged and swallowed so they do not
        // break the resume.
        try {
            if (webView != null) {
                webView.checkNetAndReload();
            }
            MobclickAgent.onPageStart("ActivityFragment");
        } catch (Exception e) {
            LogManager.e(tag, "refreshData", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            LogManager.d(tag, "onPause  11111  needReLoad=");
            MobclickAgent.onPageEnd("ActivityFragment");
        } catch (Exception e) {
            LogManager.e(tag, "refreshData", e);
        }
    }
}
