package unnamed;

import android.view.animation.Animation;

/**
 * End listener of AnimationTools.showScaleAnimation. fillAfter keeps the final scale, so nothing is
 * left to do when it ends.
 */
public class ScaleAnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
