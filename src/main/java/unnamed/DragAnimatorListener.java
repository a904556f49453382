package unnamed;

import android.animation.Animator;

import com.garnevex.youji.BrowseBigImgActivity;

/**
 * showAnimation turns dragging off while a page slides; dragging is allowed again when the slide
 * ends. Animator also calls onAnimationEnd after a cancel.
 */
public class DragAnimatorListener implements Animator.AnimatorListener {
    final BrowseBigImgActivity activity;

    public DragAnimatorListener(BrowseBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BrowseBigImgActivity.setDragEnabled(activity, true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
