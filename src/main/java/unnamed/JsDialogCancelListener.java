/*
 * Dialog button handler for PayWebChromeClient that cancels the pending JavaScript dialog result,
 * whichever button index is passed in.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsDialogCancelListener implements DialogInterface.OnClickListener {
	final PayWebChromeClient client;
	final JsResult result;

	JsDialogCancelListener(PayWebChromeClient client, JsResult jsResult) {
		this.client = client;
		this.result = jsResult;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int k) {
		this.result.cancel();
	}
}
