/*
 * Runnable that hides the novice guide alert image and the light image on the home activity.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.HomeActivity;

public class HideNoviceGuideRunnable implements Runnable {

    final HomeActivity activity;

    public HideNoviceGuideRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.novice_guide_alert_iv.setVisibility(View.GONE);
        // The light image's animation is cleared before the view is set to GONE, so it is stopped
        // as well as hidden.
        activity.youji_light_iv.clearAnimation();
        activity.youji_light_iv.setVisibility(View.GONE);
    }


}
