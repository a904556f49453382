/*
 * When a drag animation ends, writes the coordinates given at construction into the
 * DragRelativeLayout's mFromX and mFromY, then logs them. The other callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.DragRelativeLayout;

public class DragLayoutAnimatorListener implements Animator.AnimatorListener {
    final DragRelativeLayout layout;
    final int fromX;
    final int fromY;

    public DragLayoutAnimatorListener(DragRelativeLayout dragRelativeLayout, int fromX, int fromY) {
        this.layout = dragRelativeLayout;
        this.fromX = fromX;
        this.fromY = fromY;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android's Animator.cancel() calls onAnimationEnd after onAnimationCancel, so a cancelled
        // animation also commits these coordinates to the layout.
        layout.mFromX = fromX;
        layout.mFromY = fromY;
        LogManager.d("View", "/////////////mFromX=" + layout.mFromX + " mFromY=" + layout.mFromY);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
