/*
 * Starts playback on the activity's surfaceLayout each time it runs, on whichever thread executes
 * it.
 */
package unnamed;

import com.garnevex.youji.PlayActivity;

public class PlayStartRunnable implements Runnable {

    final PlayActivity activity;

    public PlayStartRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.surfaceLayout.startPlay();
    }
}
