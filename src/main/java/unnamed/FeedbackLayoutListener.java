/*
 * A one-shot global-layout callback that starts the loading animation after the left image is laid
 * out, as long as the page is still loading and the animation was not cancelled.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.FeedbackFragment;

public class FeedbackLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FeedbackFragment fragment;

    public FeedbackLayoutListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists only from API 16, so below that level the listener
        // stays registered and can run again on later layouts.
        if (Build.VERSION.SDK_INT >= 16) {
            try {
                FeedbackFragment.getLeftImage(this.fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!FeedbackFragment.isAnimationCancelled(this.fragment) && FeedbackFragment.isPagerLoading(this.fragment)) {
            LogManager.d(FeedbackFragment.getLogTag(), " addOnGlobalLayoutListener ");
            this.fragment.showAnimation();
        }
    }
}
