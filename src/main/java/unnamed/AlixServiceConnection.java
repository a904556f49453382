/*
 * Receives bind callbacks for the remote pay service: on connect the binder becomes an IAlixPay
 * proxy handed to the helper, and on disconnect the helper is handed null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

public final class AlixServiceConnection implements ServiceConnection {
    final com.alipay.sdk.util.f payHelper;

    public AlixServiceConnection(com.alipay.sdk.util.f payHelper) {
        this.payHelper = payHelper;
    }

    public final void onServiceConnected(ComponentName name, IBinder util) {
        synchronized (com.alipay.sdk.util.f.a(payHelper)) {
            com.alipay.sdk.util.f.a(payHelper, IAlixPay.Stub.asInterface(util));
            // notify must run while holding the monitor, which is why it stays inside the
            // synchronized block; it wakes one thread waiting on that monitor.
            com.alipay.sdk.util.f.a(payHelper).notify();
        }

    }

    public final void onServiceDisconnected(ComponentName name) {
        com.alipay.sdk.util.f.a(payHelper, null);
    }
}
