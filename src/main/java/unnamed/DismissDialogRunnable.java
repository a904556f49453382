/*
 * Dismisses the owner's dialog when it exists and owner.a() is true, and always clears owner.b,
 * even when dismiss throws.
 */
package unnamed;

public final class DismissDialogRunnable implements Runnable {
    final com.alipay.sdk.widget.a owner;

    public DismissDialogRunnable(com.alipay.sdk.widget.a owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            if (owner.b != null && owner.a()) {
                owner.b.dismiss();
            }
        } catch (Exception e) {
        } finally {
            owner.b = null;
        }

    }
}
