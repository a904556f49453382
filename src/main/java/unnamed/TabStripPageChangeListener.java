/*
 * Keeps the tab strip in step with a ViewPager. While paging it records the position and offset
 * and scrolls the strip, when scrolling stops it aligns to the current tab, and on selection it
 * restyles the tabs. Each callback is then forwarded to delegatePageListener if one is set.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garnevex.youji.views.PagerSlidingTabStrip;

public class TabStripPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip tabStrip;

	private TabStripPageChangeListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	public TabStripPageChangeListener(PagerSlidingTabStrip tabStrip, TabStripNoopLayoutListener unused) {
		this(tabStrip);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		tabStrip.currentPosition = position;
		tabStrip.currentPositionOffset = positionOffset;
		if (!tabStrip.mSnap) {
			// Example: a tab width of 200 and an offset of 0.25 scroll 50 px past that tab's
			// start. With mSnap set, the strip does not follow the drag.
			tabStrip.scrollToChild(position, (int) (tabStrip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
			tabStrip.invalidate();
		}
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Aligning on idle brings the strip to the current tab even when mSnap skipped the
			// live updates.
			tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
		}
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		tabStrip.selectedPosition = position;
		tabStrip.updateTabStyles();
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageSelected(position);
		}
	}

}
