/*
 * Counts scroll stops for reporting and keeps the fragment informed of which list rows are
 * visible.
 */
package unnamed;

import android.widget.AbsListView;

import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.tools.ReportTools;

public class YoujiScrollListener implements AbsListView.OnScrollListener {
	final MyYoujiFragment fragment;

	public YoujiScrollListener(MyYoujiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			// 0 is SCROLL_STATE_IDLE, so scroll_count rises each time scrolling comes to rest.
			case 0:
				ReportTools.Event.getInstance();
				ReportTools.Event.scroll_count++;
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Updated on every scroll callback, so the fragment holds the latest first row and visible
		// count.
		MyYoujiFragment.setFirstItemPosition(fragment, firstVisibleItem);
		MyYoujiFragment.setVisibleCount(fragment, visibleItemCount);
	}
}
