/*
 * Polls the scroll view to find when a fling ends. Each run compares getScrollX with the stored
 * currentX. While they differ it reports FLING, stores the new position and reposts itself after
 * scrollDealy. Once two samples match, it reports IDLE and stops.
 */
package unnamed;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.HorizontalScrollViewEx;
import com.garnevex.youji.views.HorizontalScrollViewEx.ScrollType;

public class ScrollSettleRunnable implements Runnable {
	final HorizontalScrollViewEx scrollView;

	public ScrollSettleRunnable(HorizontalScrollViewEx scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		// Example: currentX 300 and scrollX 420 reports FLING and stores 420; if the next run
		// still reads 420, it reports IDLE.
		if (scrollView.getScrollX() == scrollView.currentX) {
			LogManager.d("HorizontalScrollViewEx", "停止滚动");
			scrollView.scrollType = ScrollType.IDLE;
			if (scrollView.mOnHorizontalScrollListener != null) {
				scrollView.mOnHorizontalScrollListener.onScrollChanged(scrollView.scrollType);
			}
			// Removing any pending copies stops a second polling chain if the runnable had been
			// posted twice.
			scrollView.mHandler.removeCallbacks(this);
		} else {
			LogManager.d("HorizontalScrollViewEx", "Fling。。。。。");
			scrollView.scrollType = ScrollType.FLING;
			if (scrollView.mOnHorizontalScrollListener != null) {
				scrollView.mOnHorizontalScrollListener.onScrollChanged(scrollView.scrollType);
			}
			scrollView.currentX = scrollView.getScrollX();
			scrollView.mHandler.postDelayed(this, scrollView.scrollDealy);
		}
	}
}
