/*
 * Layout callback that plays the result screen's entry animation once: the first pass with loading
 * enabled clears that flag and calls animateIn.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garnevex.youji.CameraResultActivity;

public class ResultLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CameraResultActivity activity;
    public ResultLayoutListener(CameraResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        if (CameraResultActivity.isLoadingEnabled(activity)) {
            // Clearing the flag before animating keeps later layout passes from starting the
            // animation again.
            CameraResultActivity.setLoadingEnabled(activity,false);
            CameraResultActivity.animateIn(activity);
        }
    }
}
