/*
 * Routes from the current screen to the next one. While KEY_SHWO_START_VIDEO is unset or true, it
 * opens VerticalPlayActivity and clears that flag; on later calls it opens HomeActivity.
 */
package com.garnevex.youji.tools;

import android.app.Activity;
import android.content.Intent;

import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.VerticalPlayActivity;

import config.MyConfig;

public class JumpManager {

    /**
     * Set true only when this class opens the start video screen.
     */
    public static boolean showVideoFinished = false;

    public static void jumpToMainActivity(Activity activity) {

        int showCount = MyConfig.getNormalValue("show_count", 0);

        int showGuidance = MyConfig.getNormalValue("KEY_SHWO_GUIDANCE", 0);

        Intent intent = null;
        if (MyConfig.getNormalValue("KEY_SHWO_START_VIDEO", true)) {
            intent = new Intent(activity, VerticalPlayActivity.class);
            MyConfig.setNormalValue("KEY_SHWO_START_VIDEO", false);
            showVideoFinished = true;
        } else {
            intent = new Intent(activity, HomeActivity.class);
        }

        // Fades into the chosen screen and finishes the current one, so the current screen is not
        // left on the back stack.
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
        activity.finish();
    }
}
