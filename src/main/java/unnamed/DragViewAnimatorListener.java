/*
 * When a drag animation ends, writes the coordinates given at construction into the DragView's
 * mFromX and mFromY, then logs them. The other callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.DragView;

public class DragViewAnimatorListener implements Animator.AnimatorListener {
    final DragView view;
    final int fromX;
    final int fromY;

    public DragViewAnimatorListener(DragView dragView, int fromX, int fromY) {
        this.view = dragView;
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
        // animation also commits these coordinates.
        view.mFromX = fromX;
        view.mFromY = fromY;
        LogManager.d("View", "/////////////mFromX=" + view.mFromX + " mFromY=" + view.mFromY);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
