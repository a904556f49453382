/*
 * Selects this tab on click. With a ViewPager attached, it changes the pager page, smoothly when
 * isSmooth is set. Without one, it selects the tab directly and notifies the view tab provider.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.views.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip tabStrip;
	final int position;
	final View tabView;
	
	public TabClickListener(PagerSlidingTabStrip tabStrip, int position, View tabView) {
		this.tabStrip = tabStrip;
		this.position = position;
		this.tabView = tabView;
	}
	
	@Override
	public void onClick(View v) {
		if (tabStrip.pager != null) {
			if (tabStrip.isSmooth) {
				tabStrip.pager.setCurrentItem(position);
			} else {
				tabStrip.pager.setCurrentItem(position, false);
			}
		} else {
			tabStrip.select(position);
			// Without a provider, the click only changes the selection.
			if (tabStrip.viewTabProvider != null)
				tabStrip.viewTabProvider.onTabItemClick(tabView, position);
		}
	}
}
