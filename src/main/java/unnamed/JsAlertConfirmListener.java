/*
 * Button handler for a JavaScript alert dialog raised through PayWebChromeClient. Any button
 * confirms the pending JsResult.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertConfirmListener implements DialogInterface.OnClickListener {

	JsAlertConfirmListener(PayWebChromeClient payWebChromeClient, JsResult result) {
		host=payWebChromeClient;
		this.result=result;
	}
	final PayWebChromeClient host;
	final JsResult result;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The WebView keeps the page's script waiting until this result is confirmed or cancelled.
		result.confirm();
	}

	

}
