/*
 * Watches navigation in the QQ login WebView. When a page redirects to the tencentauth scheme, it
 * takes the access token from the URL and queues a Volley request to the QQ graph "me" endpoint,
 * whose reply goes to QQOpenIdListener. Other URLs get the default WebViewClient handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.QQLoginWebviewAcitivty;

public class QQLoginWebViewClient extends WebViewClient {

    final QQLoginWebviewAcitivty activity;

    public QQLoginWebViewClient(QQLoginWebviewAcitivty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, java.lang.String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        // 不记录地址中携带的令牌参数
        LogManager.d("login", " url " + url.split("[?#]")[0]);
        String tencentUrl = "tencentauth://auth.qq.com";
        if (url.startsWith(tencentUrl)) {
            // 登录成功
            String token = url.substring(url.indexOf("=") + 1, url.indexOf("&"));
            String openIdUrl = "https://graph.qq.com/oauth2.0/me?access_token=" + token;
            LogManager.d("login", " token received");
            RequestQueue requestQueue = QQLoginWebviewAcitivty.getRequestQueue(this.activity);
            requestQueue.add(new StringRequest(openIdUrl, new QQOpenIdListener(this, token), null));
            // Returning true stops the WebView from loading the custom-scheme URL itself.
            handled = true;
        } else {
            handled = super.shouldOverrideUrlLoading(view, url);
        }
        return handled;
    }

}
