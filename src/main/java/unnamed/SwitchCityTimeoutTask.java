package unnamed;

import com.garnevex.youji.SwitchCityActivity;

public class SwitchCityTimeoutTask implements Runnable {
    final SwitchCityActivity activity;
    public SwitchCityTimeoutTask(SwitchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stops locating only when no fix has arrived; otherwise the location listener has already
        // stopped it.
        if (SwitchCityActivity.getLocation(activity) == null)
            SwitchCityActivity.callStopLocating(activity);
    }
}
