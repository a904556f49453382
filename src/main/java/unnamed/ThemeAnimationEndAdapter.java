/*
 * When the theme animation ends, hides the loading view and then commits the result, in that
 * order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garnevex.youji.SelectThemeActivity;

public class ThemeAnimationEndAdapter extends AnimatorListenerAdapter {

    final SelectThemeActivity activity;

    public ThemeAnimationEndAdapter(SelectThemeActivity activity) {
        super();
        this.activity = activity;
    }

    public void onAnimationEnd(Animator animator) {
        SelectThemeActivity.callHideLoading(this.activity);
        SelectThemeActivity.callCommitResult(this.activity);
    }

}
