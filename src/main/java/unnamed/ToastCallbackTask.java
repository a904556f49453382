/*
 * Timer task that answers a toast request: it builds a "callback" message carrying the request's i
 * value and the JSON {"toastCallBack":"true"}, then passes it to bridge.a_3.a.
 */
package unnamed;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class ToastCallbackTask extends TimerTask {
    final com.alipay.sdk.authjs.a request;
    final com.alipay.sdk.authjs.c bridge;

    ToastCallbackTask(com.alipay.sdk.authjs.c bridge, com.alipay.sdk.authjs.a request) {
        this.bridge = bridge;
        this.request = request;
    }

    public final void run() {
        JSONObject result = new JSONObject();

        try {
            // put with a literal key and a string value does not throw here, so the exception is
            // ignored.
            result.put("toastCallBack", "true");
        } catch (JSONException e) {
        }

        com.alipay.sdk.authjs.a callback = new com.alipay.sdk.authjs.a("callback");
        callback.i = request.i;
        callback.l = result;
        this.bridge.a_3.a(callback);
    }
}
