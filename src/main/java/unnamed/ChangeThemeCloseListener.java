/*
 * Click listener that closes the theme picker screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.ChangeThemeActivity;

public class ChangeThemeCloseListener implements View.OnClickListener {
    final ChangeThemeActivity activity;

    public ChangeThemeCloseListener(ChangeThemeActivity changeThemeActivity) {
        this.activity = changeThemeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
