/*
 * Dismisses the guide of MyYoujiFragment2_6. Writing 0 to FIRST_FRAGMENT_GUIDE makes
 * GuideScrollRunnable take its scroll branch on later runs. The guide view fades from alpha 1 to 0
 * over 300 ms.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;

import config.MyConfig;

public class GuideDismissClickListener2_6 implements View.OnClickListener {
    final MyYoujiFragment2_6 fragment;
    public GuideDismissClickListener2_6(MyYoujiFragment2_6 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MyConfig.setNormalValue("FIRST_FRAGMENT_GUIDE", 0);
        AnimationTools.showAlphaAnimation(MyYoujiFragment2_6.getGuideView(fragment), 300, 1.0f, 0.0f);
    }
}
