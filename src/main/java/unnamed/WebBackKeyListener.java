/*
 * Back key handler for YjWebView. It steps back through the web history while it can, and
 * otherwise finishes mContext.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.garnevex.youji.views.YjWebView;

public class WebBackKeyListener implements OnKeyListener{
	final YjWebView webView;
	public WebBackKeyListener(YjWebView arg0) {
		this.webView = arg0;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean valid = false;
		// Only the down event of the back key is consumed. Its up event and all other keys return
		// false.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.mWebView.canGoBack()) {
				webView.mWebView.goBack();
			}
			else {
				webView.mContext.finish();
			}
			valid = true;
		}
		return valid;
	}

}
