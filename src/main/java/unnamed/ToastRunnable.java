/*
 * Handles a toast request from the bridge. When request.k is "toast", it shows the content from
 * request.l, then runs ToastCallbackTask on a one-off Timer to send the callback. The Timer is
 * cancelled in a finally block after the task runs, so its thread ends even if the callback
 * throws.
 */
package unnamed;

import android.widget.Toast;

import com.alipay.sdk.authjs.a;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class ToastRunnable implements Runnable {
    final com.alipay.sdk.authjs.a request;
    final com.alipay.sdk.authjs.c bridge;

    public ToastRunnable(com.alipay.sdk.authjs.c bridge, com.alipay.sdk.authjs.a request) {
        this.bridge = bridge;
        this.request = request;
    }

    public final void run() {
        com.alipay.sdk.authjs.c bridge = this.bridge;
        com.alipay.sdk.authjs.a request = this.request;
        if (request != null && "toast".equals(request.k)) {
            JSONObject params = request.l;
            String content = params.optString("content");
            int duration = params.optInt("duration");
            int length;
            // Example: duration 2000 gives 0 (Toast.LENGTH_SHORT) and 3000 gives 1 (LENGTH_LONG);
            // a missing duration reads as 0, so the toast is short.
            if (duration < 2500) {
                length = 0;
            } else {
                length = 1;
            }

            Toast.makeText(bridge.b, content, length).show();
            final Timer timer = new Timer();
            final ToastCallbackTask task = new ToastCallbackTask(bridge, request);
            // The schedule delay is length in milliseconds, so 0 or 1.
            timer.schedule(new TimerTask() {
                public void run() {
                    try {
                        task.run();
                    } finally {
                        timer.cancel();
                    }
                }
            }, (long) length);
        }

        a.a error = a.a.NONE_ERROR;
        if (error != a.a.NONE_ERROR) {
            try {
                this.bridge.a(this.request.i, error);
            } catch (JSONException e) {
            }
        }

    }
}
