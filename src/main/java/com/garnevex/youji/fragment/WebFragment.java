/*
 * Hosts a YjWebView that loads a fixed activity page and reports it to Umeng analytics under the
 * name "ActivityFragment". The view is bound in onCreateView, and the page URL is loaded once in
 * onActivityCreated. Each time the fragment resumes or becomes visible to the user, the web view
 * is asked to check the network and reload. onPause only logs and ends the analytics page.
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

public class WebFragment extends Fragment {

    private static final String logTag = WebFragment.class.getSimpleName();

    /**
     * Built once when the class loads, from URLFactory.HTTP_HEAD2 plus a fixed path that ends in
     * "?" with no parameters appended.
     */
    private static final String activityUrl = URLFactory.HTTP_HEAD2 + "/activity/index/getActivity?";

    private YjWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogManager.d(logTag, " onCreateView " + this);
        View v = inflater.inflate(R.layout.fragment_webview, container, false);
        bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        webView = (YjWebView) v.findViewById(R.id.web_view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView has bound webView, hence the null
        // check.
        if (isVisibleToUser && webView != null) {
            webView.checkNetAndReload();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogManager.d(logTag, " onActivityCreated ");
        // Depends on onCreateView having assigned webView first, since there is no null check
        // here.
        webView.loadUrl(activityUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (webView != null) {
                webView.checkNetAndReload();
            }

            // onPause sends the same name to onPageEnd, so Umeng can pair the start and end of the
            // page.
            MobclickAgent.onPageStart("ActivityFragment");
        } catch (Exception e) {
            LogManager.e(logTag, "refreshData", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            LogManager.d(logTag, "onPause  11111  needReLoad=");
            MobclickAgent.onPageEnd("ActivityFragment");
        } catch (Exception e) {
            LogManager.e(logTag, "refreshData", e);
        }
    }
}
