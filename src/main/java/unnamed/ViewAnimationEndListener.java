/*
 * Loops a view animation on the result screen: each time a run ends, the same animation is started
 * again with the stored view, duration and from and to values, unless the activity reports it is
 * stopped.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garnevex.youji.CameraResultActivity;

public class ViewAnimationEndListener implements Animation.AnimationListener {
    final CameraResultActivity activity;
    final View view;
    final long duration;
    final int fromValue;
    final int toValue;

    public ViewAnimationEndListener(CameraResultActivity activity, View view, long duration, int fromValue, int toValue) {
        this.activity = activity;
        this.view = view;
        this.duration = duration;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // isStopped is checked at each end, so setting it halts the loop after the current run
        // finishes instead of cutting that run short.
        if (!CameraResultActivity.isStopped(activity)) {
            CameraResultActivity.animateView(activity,view, duration, fromValue, toValue);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
