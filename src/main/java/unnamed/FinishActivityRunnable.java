/*
 * A Runnable that finishes the activity stored in the holder's activity field each time it runs.
 */
package unnamed;

final class FinishActivityRunnable implements Runnable {
    final ActivityHolder host;

    FinishActivityRunnable(ActivityHolder holder) {
        this.host = holder;
    }

    @Override
    public final void run() {
        this.host.activity.finish();
    }
}
