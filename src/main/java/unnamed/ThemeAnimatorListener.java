package unnamed;

import android.animation.Animator;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.SelectThemeActivity;

/**
 * Tracks the theme loading animation through two flags on the activity. A start clears the
 * dismissed flag. An end clears the animation-started flag and calls showLoading again unless the
 * activity was dismissed meanwhile.
 */
public class ThemeAnimatorListener implements Animator.AnimatorListener {

    final SelectThemeActivity activity;

    public ThemeAnimatorListener(SelectThemeActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animator animator) {
        SelectThemeActivity.setDismissed(this.activity, false);
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        LogManager.d("SelectThemeActivity", " onAnimationEnd " + SelectThemeActivity.isDismissed(this.activity));
        SelectThemeActivity.setAnimationStarted(this.activity, false);
        // A dismissal set while the animation runs stops this restart, because the flag was
        // cleared at start.
        if (!SelectThemeActivity.isDismissed(this.activity)) {
            this.activity.showLoading();
        }
    }

    /**
     * Cancel only logs. Android calls onAnimationEnd right after a cancel, so the end logic above
     * still runs.
     */
    public void onAnimationCancel(Animator animator) {
        LogManager.d("SelectThemeActivity", " onAnimationCancel ");
    }

}
