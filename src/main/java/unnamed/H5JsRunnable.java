/*
 * Runs a script by prefixing it with "javascript:" and passing it to loadUrl on the object from g.
 * Any exception is caught and dropped, so a failure leaves no log.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public final class H5JsRunnable implements Runnable {

    final H5AuthActivity activity;
    final String  script;

    public H5JsRunnable(H5AuthActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

    public final void run() {
        try {
            H5AuthActivity.g(this.activity).loadUrl("javascript:" + this.script);
        } catch (Exception e) {
        }
    }

}
