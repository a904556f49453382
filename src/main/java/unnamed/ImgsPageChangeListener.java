/*
 * Updates the image viewer's title each time a page is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.garnevex.youji.ImgsActivity;

public class ImgsPageChangeListener implements OnPageChangeListener {

    final ImgsActivity activity;

    public ImgsPageChangeListener(ImgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Shows a 1-based position over the size of the list. For example, selecting index 2 in a
        // list of 5 images sets the title to "3/5".
        activity.titleTv.setText((position + 1) + "/" + ImgsActivity.getDataList(activity).size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
