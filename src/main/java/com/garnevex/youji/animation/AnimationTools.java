/*
 * Static helpers that start one-shot effects on a View. Fades, translations and the horizontal
 * scale run through property animators, while the centred scale and the endless rotation use view
 * animations. Most helpers make the view VISIBLE first and attach an end listener. Only the
 * single-axis translation returns its AnimatorSet, so the caller can keep it.
 */
package com.garnevex.youji.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import unnamed.AlphaTranslateEndListener;
import unnamed.ScaleAnimationEndListener;
import unnamed.ScaleXEndListener;
import unnamed.TranslateXYEndListener;
import unnamed.TranslateYEndListener;
import unnamed.VisibilityAnimatorListener;

public class AnimationTools {
    /**
     * Fades alpha from n to n2 over duration ms, and the listener receives the end alpha n2.
     */
    public static void showAlphaAnimation(final View view, final long duration, final float n, final float n2) {
        view.setVisibility(View.VISIBLE);
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "alpha", n, n2));
        set.setDuration(duration).start();
        set.addListener(new VisibilityAnimatorListener(view, n2));
    }

    public static AnimatorSet showAnimation(final View view, final long duration, final int n, final int n2) {
        // The start offset is applied before the view becomes visible, so the view does not flash
        // at its resting place before the first frame.
        view.setTranslationY((float) n);
        view.setVisibility(View.VISIBLE);
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) n, (float) n2}));
        set.setDuration(duration).start();
        set.addListener(new TranslateYEndListener());
        return set;
    }

    public static void showAnimation(final View view, final long duration, final int n, final int n2, final int n3, final int n4) {
        view.setVisibility(View.VISIBLE);
        final AnimatorSet set = new AnimatorSet();
        // The vertical animator added by play and the horizontal one added by playTogether start
        // together. With linear timing, the view travels in a straight line from (n, n3) to (n2,
        // n4).
        set.play(ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) n3, (float) n4}));
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", new float[]{(float) n, (float) n2})
        );
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(duration).start();
        set.addListener(new TranslateXYEndListener());
    }

    public static void showHeartAnimation(final View view, final long duration, final int n, final int n2) {
        view.setVisibility(View.VISIBLE);
        final AnimatorSet set = new AnimatorSet();
        // Stretches only horizontally, from scale n to n2; integer scales allow only whole
        // factors, such as 0 to 1.
        set.play(ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{(float) n, (float) n2}));
        set.setDuration(duration).start();
        set.addListener(new ScaleXEndListener());
    }

    public static void showScaleAnimation(final View view, final long duration, final float n, final float n2) {
        view.setVisibility(View.VISIBLE);
        final AnimationSet animation = new AnimationSet(false);
        // Pivot type 1 is RELATIVE_TO_SELF, so 0.5f puts the pivot at the view's centre.
        // Fill-after keeps the final scale once the animation ends.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(n, n2, n, n2, 1, 0.5f, 1, 0.5f);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.addAnimation(scaleAnimation);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        animation.setAnimationListener(new ScaleAnimationEndListener());
        view.setAnimation(animation);
        view.startAnimation(animation);
    }

    public static void rotateView(final View view, final long duration, final float n, final float n2) {
        final RotateAnimation animation = new RotateAnimation(n, n2, 1, 0.5f, 1, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 repeats without end, so the rotation runs until the view's
        // animation is cleared or replaced.
        animation.setRepeatCount(-1);
        view.setAnimation(animation);
        view.startAnimation(animation);
    }

    public static void showAlphaTranslation(final View view, final long duration, final int n, final int n2, final int n3, final int n4, final float n5, final float n6) {
        view.setVisibility(View.VISIBLE);
        final AnimatorSet set = new AnimatorSet();
        // Alpha and both translations share the same linear timing. Halfway through, a move from 0
        // to 100 is at 50 and a fade from 1 to 0 is at 0.5.
        set.play(ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) n3, (float) n4}));
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", new float[]{n5, n6}),
                ObjectAnimator.ofFloat(view, "translationX", new float[]{(float) n, (float) n2})
        );
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(duration).start();
        set.addListener(new AlphaTranslateEndListener());
    }
}
