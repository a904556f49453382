/*
 * Layout listener whose callback does nothing; its type also fills the second parameter of
 * TabStripPageChangeListener's public constructor.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garnevex.youji.views.PagerSlidingTabStrip;

public class TabStripNoopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip tabStrip;

	public TabStripNoopLayoutListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onGlobalLayout() {

	}
}
