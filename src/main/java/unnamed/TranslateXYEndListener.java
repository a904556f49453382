package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * End listener of an AnimationTools animation. The view keeps the values the animator left on it,
 * so nothing is left to do when it ends.
 */
public class TranslateXYEndListener extends AnimatorListenerAdapter {
}
