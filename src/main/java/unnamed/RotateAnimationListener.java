package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.garnevex.youji.views.PopuwindowCameraScan;

/**
 * Plays the phone image's rotation again each time it ends, until stopRotateView sets
 * stopRoatate.
 */
public class RotateAnimationListener implements Animation.AnimationListener {
    final PopuwindowCameraScan popup;
    final ImageView view;

    public RotateAnimationListener(PopuwindowCameraScan popup, ImageView view) {
        this.popup = popup;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!popup.stopRoatate) {
            view.startAnimation(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
