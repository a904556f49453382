package unnamed;

import android.view.View;

import com.garnevex.youji.SelectThemeActivity;
import com.garnevex.youji.animation.AnimationTools;

import config.MyConfig;

/**
 * Handles taps on the theme guide overlay. When guideView is visible, it fades the guide and
 * overlay out and fades the tip in. Otherwise it fades out the activity's guide view and stores 0
 * under "SELECTHEMEACTIVITY_GUIDE" in MyConfig, the key the activity uses to remember the guide.
 */
public class GuideClickListener implements View.OnClickListener {

    final SelectThemeActivity activity;
    final View guideView;
    final View overlayView;
    final View tipView;

    public GuideClickListener(SelectThemeActivity activity, View guideView, View overlayView, View tipView) {
        this.activity = activity;
        this.guideView = guideView;
        this.overlayView = overlayView;
        this.tipView = tipView;
    }

    public void onClick(View view) {
        // Only the visibility flag picks the branch. The alpha animations shown here do not change
        // that flag themselves.
        if (this.guideView.getVisibility() == View.VISIBLE) {
            AnimationTools.showAlphaAnimation(this.guideView, 300L, 1.0F, 0.0F);
            AnimationTools.showAlphaAnimation(this.overlayView, 300L, 1.0F, 0.0F);
            AnimationTools.showAlphaAnimation(this.tipView, 300L, 0.0F, 1.0F);
        }
        else {
            AnimationTools.showAlphaAnimation(SelectThemeActivity.getGuideView(this.activity), 300L, 1.0F, 0.0F);
            MyConfig.setNormalValue("SELECTHEMEACTIVITY_GUIDE", 0);
        }
    }

}
