/*
 * Shows the owner's progress dialog with the given message. It creates a ProgressDialog from
 * owner.a when owner.b is null and reuses the existing one otherwise. This constructor fixes the
 * dialog as non-cancelable with no cancel listener.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

public final class ShowDialogRunnable implements Runnable {
    final com.alipay.sdk.widget.a owner;
    final boolean cancelable;
    final DialogInterface.OnCancelListener cancelListener;
    final CharSequence message;

    public ShowDialogRunnable(com.alipay.sdk.widget.a owner, CharSequence message) {
        this.owner = owner;
        this.cancelable = false;
        this.cancelListener = null;
        this.message = message;
    }


    @Override
    public final void run() {
        if (owner.b == null) {
            owner.b = new ProgressDialog(owner.a);
        }

        owner.b.setCancelable(cancelable);
        owner.b.setOnCancelListener(cancelListener);
        owner.b.setMessage(message);
        try {
            owner.b.show();
        } catch (Exception e) {
            owner.b = null;
        }
    }


}
