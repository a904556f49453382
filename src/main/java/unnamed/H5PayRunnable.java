/*
 * A Runnable that, when run, calls the static H5PayActivity.f with the activity it was built with.
 */
package unnamed;

import com.alipay.sdk.app.H5PayActivity;

public final class H5PayRunnable implements Runnable {
    final H5PayActivity activity;

    public H5PayRunnable(H5PayActivity h5PayActivity) {
        this.activity = h5PayActivity;
    }

    @Override
    public final void run() {
        H5PayActivity.f(this.activity);
    }
}
