/*
 * Retry click: hides the loading layout and loads mUrl, the address kept on YjWebView.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.garnevex.youji.views.YjWebView;

public class WebReloadClickListener implements OnClickListener{
	final YjWebView webView;
	public WebReloadClickListener(YjWebView arg0) {
		this.webView = arg0;
	}

	@Override
	public void onClick(View v) {
		webView.loadingLayout.hide();
		webView.loadUrl(webView.mUrl);		
	}

}
