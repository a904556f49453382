/*
 * Keeps the fragment informed of which list rows are visible and counts each time scrolling comes
 * to rest.
 */
package unnamed;

import android.widget.AbsListView;

import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.tools.ReportTools.Event;

public class YoujiScrollListener2_6 implements AbsListView.OnScrollListener {
	final MyYoujiFragment2_6 fragment;

	public YoujiScrollListener2_6(MyYoujiFragment2_6 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// Only the idle state is counted, so one fling counts once when it settles.
		case SCROLL_STATE_IDLE:
			Event.getInstance();
			Event.scroll_count++;
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// onScroll fires repeatedly while scrolling, so these setters always hold the latest first
		// visible index and visible row count.
		MyYoujiFragment2_6.setFirstVisiblePosition(fragment, firstVisibleItem);
		MyYoujiFragment2_6.setVisibleItemCount(fragment, visibleItemCount);
	}
}
