package unnamed;

import android.animation.ValueAnimator;

import com.garnevex.youji.SelectThemeActivity;

/**
 * Copies each frame of an animator into the theme screen's progress bar. The animator must produce
 * Integer values, as an int animator does; any other value type throws ClassCastException on the
 * cast.
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SelectThemeActivity activity;

    public ProgressUpdateListener(SelectThemeActivity activity) {
        this.activity = activity;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        SelectThemeActivity.getProgressBar(this.activity).setProgress(((Integer)animator.getAnimatedValue()).intValue());
    }

}
