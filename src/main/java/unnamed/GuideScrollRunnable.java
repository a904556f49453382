/*
 * Chooses between showing the guide and scrolling the list, based on FIRST_FRAGMENT_GUIDE, which
 * reads as 1 when unset. With 1 it selects list row 1 and shows the guide view. Otherwise it
 * smooth-scrolls to row 0, offset by the title height, over 1200 ms.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;

import config.MyConfig;

public class GuideScrollRunnable implements Runnable {
    final MyYoujiFragment2_6 fragment;
    public GuideScrollRunnable(MyYoujiFragment2_6 fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (MyConfig.getNormalValue("FIRST_FRAGMENT_GUIDE", 1) == 1) {
            MyYoujiFragment2_6.getListView(fragment).setSelection(1);
            MyYoujiFragment2_6.getGuideView(fragment).setVisibility(View.VISIBLE);
        } else {
            MyYoujiFragment2_6.getListView(fragment).smoothScrollToPositionFromTop(0, YoujiApplication.mTitleHeight, 1200);
        }
    }
}
