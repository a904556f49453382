/*
 * Shows a full-screen WebView that opens an OAuth2 authorize page requesting a token, with the
 * redirect going to a custom scheme. Page events go to a QQLoginWebViewClient, which can reach
 * this activity's Volley request queue through the static accessor.
 */
package com.garnevex.youji;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;

import unnamed.QQLoginWebViewClient;

public class QQLoginWebviewAcitivty extends RootActivity {

    private RequestQueue requestQueue;

    // Accessor used by the listener classes in the unnamed package
    public static RequestQueue getRequestQueue(QQLoginWebviewAcitivty activity) {
        return activity.requestQueue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The redirect URI is percent-encoded because it is embedded as a query parameter of the
        // login URL.
        String redirectUrl = URLEncoder.encode("tencentauth://auth.qq.com");
        String loginUrl = "https://graph.qq.com/oauth2.0/authorize?response_type=token&client_id=YOUR_QQ_APP_ID&redirect_uri=" + redirectUrl + "&scope=get_user_info";
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(loginUrl);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        webView.setWebViewClient(new QQLoginWebViewClient(this));
    }

    @Override
    protected void onDestroy() {
        // Stops the queue before the activity is torn down so its dispatchers do not keep running.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
