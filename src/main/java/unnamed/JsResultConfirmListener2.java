/*
 * Dialog button handler that answers a pending WebView JavaScript dialog as confirmed.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsResultConfirmListener2 implements DialogInterface.OnClickListener {
    final JsResult result;
    final PayWebChromeClient owner;

    JsResultConfirmListener2(PayWebChromeClient payWebChromeClient, JsResult jsResult) {
        this.owner = payWebChromeClient;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The button index is ignored, so any button bound to this listener confirms the JsResult.
        this.result.confirm();
    }
}
