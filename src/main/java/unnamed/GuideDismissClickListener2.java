/*
 * Hides the first-run guide on click. It writes 0 to the FIRST_FRAGMENT_GUIDE setting, then fades
 * the fragment's guide view from full to zero alpha over 300 ms.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.fragment.MyYoujiFragment;

import config.MyConfig;

public class GuideDismissClickListener2 implements View.OnClickListener {
    final MyYoujiFragment fragment;
    public GuideDismissClickListener2(MyYoujiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MyConfig.setNormalValue("FIRST_FRAGMENT_GUIDE", 0);
        AnimationTools.showAlphaAnimation(MyYoujiFragment.getGuideView(this.fragment), 300L, 1.0F, 0.0F);
    }
}
