/*
 * After the first layout, scrolls the tab strip so the pager's current tab is in view, then
 * detaches so this runs once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garnevex.youji.views.PagerSlidingTabStrip;

public class TabStripInitialScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip tabStrip;

	public TabStripInitialScrollListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onGlobalLayout() {
		tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// The pager must be attached here, because its current item is read.
		tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
		tabStrip.scrollToChild(tabStrip.currentPosition, 0);
	}
}
