/*
 * Waits for the first layout pass of the theme screen and then calls showLoading. On API 16 and
 * later it unregisters itself first, so it fires once. On older versions it stays registered and
 * fires on every global layout.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.garnevex.youji.SelectThemeActivity;

public class ThemeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SelectThemeActivity activity;

    public ThemeLayoutListener(SelectThemeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint(value="NewApi")
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= 16) {
            SelectThemeActivity.getLeftCloud(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        this.activity.showLoading();
    }

}
