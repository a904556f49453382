/*
 * Dialog button handler that calls cancel on a pending JsResult from the web view, so the page's
 * JavaScript dialog call completes as cancelled.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsCancelClickListener implements DialogInterface.OnClickListener {
    final PayWebChromeClient host;
    final JsResult result;

    JsCancelClickListener(final PayWebChromeClient payWebChromeClient, final JsResult result) {
        this.result = result;
        this.host = payWebChromeClient;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.result.cancel();
    }
}
