/*
 * Keeps the home tab bar in step with the ViewPager. Each page selection marks its tab through
 * HomeActivity.selectTab with a pair of drawable resource ids. Pages 0 to 2 call refreshLocation
 * first. Page 3 instead hides the camera button, the second right image and the recognise tip, and
 * shows the set button.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.garnevex.youji.HomeActivity;

public class HomePageChangeListener implements OnPageChangeListener {

    final HomeActivity activity;

    public HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 3 match no branch and change nothing.
        if (position == 0) {
            HomeActivity.refreshLocation(activity);
            HomeActivity.selectTab(activity, HomeActivity.getTabOneTv(activity),
                    2130838062, 2130838061);
        } else if (position == 1) {
            HomeActivity.refreshLocation(activity);
            HomeActivity.selectTab(activity, HomeActivity.getTabTwoTv(activity),
                    2130838052, 2130838051);
        } else if (position == 2) {
            HomeActivity.refreshLocation(activity);
            HomeActivity.selectTab(activity, HomeActivity.getTabThreeTv(activity),
                    2130837507, 2130837506);
        } else if (position == 3) {
            // Page 3 is the only branch that skips refreshLocation, and no branch here makes these
            // hidden views visible again.
            HomeActivity.getCameraBtn(activity).setVisibility(View.GONE);
            activity.right_img2.setVisibility(View.GONE);
            if (HomeActivity.getRecogniseTipIv(activity).getVisibility() == View.VISIBLE) {
                HomeActivity.getRecogniseTipIv(activity).setVisibility(View.GONE);
            }
            HomeActivity.getSetBtn(activity).setVisibility(View.VISIBLE);
            HomeActivity.selectTab(activity, HomeActivity.getTabFourTv(activity),
                    2130837824, 2130837823);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
