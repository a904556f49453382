/*
 * Turns every WebView download into an ACTION_VIEW intent for its URL, so another app handles it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.YjWebView;

public class WebDownloadListener implements DownloadListener{
	final YjWebView webView;
	public WebDownloadListener(YjWebView arg0) {
		this.webView = arg0;
	}

	@Override
	public void onDownloadStart(String url, String arg1, String arg2, String arg3, long arg4) {
		LogManager.d(YjWebView.TAG, "url=" + url);
		// The user agent, content disposition, MIME type and length arguments are ignored; only
		// the URL is used.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		webView.getContext().startActivity(intent);
	}

}
