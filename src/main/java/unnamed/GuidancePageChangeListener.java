/*
 * Keeps the two page indicators of GuidanceActivity in step with the ViewPager. Selecting page 0
 * or 1 sets one indicator green and the other grey; any other page leaves them unchanged.
 * Scroll-state changes are only logged.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.GuidanceActivity;
import com.garnevex.youji.R;

/******************************************************
 *
 * viewpage的页面切换监听
 *
 ******************************************************/

public class GuidancePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuidanceActivity guidanceActivity;

    public GuidancePageChangeListener(GuidanceActivity guidanceActivity){
        this.guidanceActivity = guidanceActivity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {

        switch (position) {

            // On page 0 the second indicator turns green and the first grey, and page 1 reverses
            // this; the green dot is therefore not on the indicator with the page's own number.
            case 0:

                //切换到第一页时更新指示器
                GuidanceActivity.getSecondIndicator(guidanceActivity).setBackgroundResource(R.drawable.icon_ic_point_green);
                GuidanceActivity.getFirstIndicator(guidanceActivity).setBackgroundResource(R.drawable.icon_ic_point_grey);

                break;

            case 1:

                //切换到第二页时更新指示器
                GuidanceActivity.getFirstIndicator(guidanceActivity).setBackgroundResource(R.drawable.icon_ic_point_green);
                GuidanceActivity.getSecondIndicator(guidanceActivity).setBackgroundResource(R.drawable.icon_ic_point_grey);

                break;

            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // state is ViewPager's scroll-state constant: idle, dragging or settling.
        LogManager.d("GuidanceActivity", "state=" + state);
    }
}
