/*
 * Dialog button handler that cancels the pending JavaScript prompt result, so the page's prompt()
 * call gets no value back.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class JsPromptCancelListener implements DialogInterface.OnClickListener {
	final JsPromptResult result;
	final PayWebChromeClient owner;

	JsPromptCancelListener(PayWebChromeClient owner, JsPromptResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
