/*
 * Chains the image browser's slide animations: when one ends and sliding hasn't been stopped, it
 * requests the next slide with arguments chosen from the slide delay and from whether the page is
 * still the one this listener was built for.
 */
package unnamed;

import android.view.animation.Animation;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.BrowseBigImgActivity;

//动画
public class SlideAnimationListener implements Animation.AnimationListener {
    final BrowseBigImgActivity activity;
    final int position;

    public SlideAnimationListener(BrowseBigImgActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogManager.d("BrowseBigImgActivity", "onAnimationEnd  stopSlideAnimation = " + BrowseBigImgActivity.isStopSlideAnimation(activity));
        if (!BrowseBigImgActivity.isStopSlideAnimation(activity)) {
            // Cases: positive delay and same page gives (0, 5); positive delay but a changed page
            // gives (200, 4); zero or negative delay gives (500, 4). For example, a listener built
            // for page 2 while the pager shows page 3 takes the (200, 4) path.
            if (BrowseBigImgActivity.getSlideDelay(activity) > 0) {
                if (position == BrowseBigImgActivity.getPagePosition(activity)) {
                    BrowseBigImgActivity.slideToNextImgWithAnimation(activity, 0, 5);
                } else {
                    BrowseBigImgActivity.slideToNextImgWithAnimation(activity, 200, 4);
                }
            } else {
                BrowseBigImgActivity.slideToNextImgWithAnimation(activity, 500, 4);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
