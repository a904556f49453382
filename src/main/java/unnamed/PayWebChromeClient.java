/*
 * Replaces the WebView's JavaScript alert, confirm and prompt dialogs in H5PayActivity with
 * AlertDialogs built on that activity. Each dialog shows the page's message with fixed title and
 * button text. The pending JsResult or JsPromptResult goes to separate listener objects for the
 * positive and negative buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alipay.sdk.app.H5PayActivity;

public final class PayWebChromeClient extends WebChromeClient {
    final H5PayActivity activity;

    private PayWebChromeClient(H5PayActivity h5payactivity) {
        activity = h5payactivity;
    }

    /**
     * The byte argument plays no part in construction. This constructor delegates to the private
     * one.
     */
    public PayWebChromeClient(H5PayActivity h5payactivity, byte flag) {
        this(h5payactivity);
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so the JavaScript call stays
     * pending until one of its two buttons is pressed.
     */
    @Override
    public final boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult) {
        (new android.app.AlertDialog.Builder(activity)).setTitle("\u63D0\u793A").setMessage(message).setCancelable(false)
                .setPositiveButton("\u786E\u5B9A", new JsResultConfirmListener(this, jsresult))
                .setNegativeButton("\u53D6\u6D88", new JsDialogCancelListener(this, jsresult)).show();
        // Returning true tells the WebView that the client handles the dialog, so no default
        // dialog appears.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webview, String url, String message, JsResult jsresult) {
        (new android.app.AlertDialog.Builder(activity)).setTitle("\u63D0\u793A").setMessage(message).setCancelable(false)
                .setPositiveButton("\u786E\u5B9A", new JsResultConfirmListener2(this, jsresult))
                .setNegativeButton("\u53D6\u6D88", new JsCancelClickListener(this, jsresult)).show();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, JsPromptResult jspromptresult) {
        (new android.app.AlertDialog.Builder(activity)).setTitle("\u63D0\u793A").setMessage(message).setCancelable(false)
                .setPositiveButton("\u786E\u5B9A", new JsPromptConfirmListener(this, jspromptresult))
                .setNegativeButton("\u53D6\u6D88", new JsPromptCancelListener(this, jspromptresult)).show();
        return true;
    }

}
