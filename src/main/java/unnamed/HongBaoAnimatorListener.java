package unnamed;

import android.animation.Animator;

import com.garnevex.youji.views.PopuwindowHongBao;

/**
 * The red packet grows past its size (0.8 to 1.5) and then settles back to 1.0; the settling
 * animation ends at 1.0 and starts nothing more.
 */
public class HongBaoAnimatorListener implements Animator.AnimatorListener {
    final PopuwindowHongBao popup;
    final float endScale;

    public HongBaoAnimatorListener(PopuwindowHongBao popup, float endScale) {
        this.popup = popup;
        this.endScale = endScale;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (endScale != 1.0f) {
            popup.showAnimation(popup.hongbao_layout, 200L, endScale, 1.0f);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
