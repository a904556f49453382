/*
 * Links a view's visibility to an animation. The view is made visible (0) when the animation
 * starts, and at the end it is set to GONE (8) only when the target alpha is zero, so a finished
 * fade-out leaves no invisible view taking up layout space.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final View view;
    final float targetAlpha;

    public VisibilityAnimatorListener(View view, float targetAlpha) {
        this.view = view;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (this.view.getVisibility() != 0) {
            this.view.setVisibility(0);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.targetAlpha == 0.0f && this.view.getVisibility() == 0) {
            this.view.setVisibility(8);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
