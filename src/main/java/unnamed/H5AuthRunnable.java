/*
 * Runnable that calls the static method f on the H5AuthActivity given at construction each time it
 * runs.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public final class H5AuthRunnable implements Runnable {
    final H5AuthActivity activity;

    public H5AuthRunnable(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        H5AuthActivity.f(this.activity);
    }
}
