/*
 * Chains a cross-fade between two guidance images. When the watched animation ends and the
 * activity is not destroyed, it makes two runAlphaAnimation calls with duration argument 1000: one
 * takes fadeInView from 1 to 0 and the other takes fadeOutView from 0 to 1, and the two views are
 * passed in swapped order to each call.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.garnevex.youji.GuidanceActivity2;

/******************************************************
 *
 * 欢迎页面渐变动画监听
 *
 ******************************************************/
public class GuidanceFadeListener implements Animation.AnimationListener {

    final GuidanceActivity2 guidanceActivity2;

    final ImageView fadeInView;

    final ImageView fadeOutView;

    public GuidanceFadeListener(GuidanceActivity2 guidanceActivity2,ImageView fadeInView,ImageView fadeOutView){
        this.guidanceActivity2 = guidanceActivity2;
        this.fadeInView = fadeInView;
        this.fadeOutView = fadeOutView;

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Checking wasDestroyed keeps the chain from starting new animations on a closed screen.
        if (!GuidanceActivity2.wasDestroyed(guidanceActivity2)) {
            //第一张图片渐变为透明
            GuidanceActivity2.runAlphaAnimation(guidanceActivity2,fadeInView, fadeOutView, 1000, 1, 0);
            //第二张图片渐变为不透明
            GuidanceActivity2.runAlphaAnimation(guidanceActivity2,fadeOutView, fadeInView, 1000, 0, 1);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
