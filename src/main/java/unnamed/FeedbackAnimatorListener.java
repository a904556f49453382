/*
 * Keeps the feedback page's loading animation looping while the web page loads. On start it clears
 * the fragment's cancelled flag. On end it clears the started flag and then either hides the
 * loading view or calls showAnimation() again, so the animation repeats until loading stops or is
 * cancelled.
 */
package unnamed;

import android.animation.Animator;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.FeedbackFragment;

public class FeedbackAnimatorListener implements Animator.AnimatorListener {
    final FeedbackFragment fragment;

    public FeedbackAnimatorListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        FeedbackFragment.setAnimationCancelled(this.fragment, false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LogManager.d(FeedbackFragment.getLogTag(), " onAnimationEnd isCancel = " + FeedbackFragment.isAnimationCancelled(this.fragment) + " isPagerLoading = " + FeedbackFragment.isPagerLoading(this.fragment));
        FeedbackFragment.setAnimationStarted(this.fragment, false);
        // 8 is View.GONE; the view is hidden once the animation is cancelled or the page is no
        // longer loading.
        if (FeedbackFragment.isAnimationCancelled(this.fragment) || !FeedbackFragment.isPagerLoading(this.fragment)) {
            FeedbackFragment.getLoadingView(this.fragment).setVisibility(8);
        } else {
            this.fragment.showAnimation();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
