/*
 * Tracks scroll offset to show or reset hints. The previous scrollY is kept in the fragment's
 * drag-from position, and each event compares against both it and the drag offset.
 */
package unnamed;

import com.garnevex.widget.ObservableScrollViewCallbacks;
import com.garnevex.widget.ScrollState;
import com.garnevex.youji.fragment.MyYoujiFragment;

public class YoujiScrollCallbacks implements ObservableScrollViewCallbacks {
	final MyYoujiFragment fragment;

	public YoujiScrollCallbacks(MyYoujiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging, ScrollState scrollState) {
		try {
			if (dragging) {
				// A rising scrollY past the offset checks the album count, and a smaller rise
				// resets hints; for example, with offset 200, previous 150 and now 250,
				// checkAlbumCount is called.
				if (scrollY > MyYoujiFragment.getDragFromPosition(fragment)) {
					if (scrollY > MyYoujiFragment.getDragOffset(fragment)) {
						MyYoujiFragment.checkAlbumCount(fragment);
					} else {
						MyYoujiFragment.resetHints(fragment);
					}
				} else if (scrollY < MyYoujiFragment.getDragFromPosition(fragment)) {
					MyYoujiFragment.resetHints(fragment);
				}
			}
			// Any scrollY under the offset resets hints, whether dragging or not.
			if (scrollY < MyYoujiFragment.getDragOffset(fragment)) {
				MyYoujiFragment.resetHints(fragment);
			}
			// Saved last, so the next event compares against this one.
			MyYoujiFragment.setDragFromPosition(fragment, scrollY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}
}
