/*
 * Triggers playback of visible items in the travel-note list from scroll events. Each onScroll
 * records the first visible position and the visible-item count on the fragment, then asks the
 * fragment to play visible items. Scroll-state changes do the same when idle or during touch
 * scrolling.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.YoujiFragment;

public class YoujiAutoPlayScrollListener implements AbsListView.OnScrollListener {
    final YoujiFragment fragment;
    
    public YoujiAutoPlayScrollListener(final YoujiFragment youjiFragment) {
        this.fragment = youjiFragment;
    }
    
    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int n) {
        LogManager.d("bb", "scrollState " + n);
        // States follow AbsListView: 0 (idle) and 1 (touch scroll) trigger playback, and 2 (fling)
        // does nothing, so flings rely on onScroll and the idle state that follows.
        switch (n) {
            case 0:
                YoujiFragment.playVisibleItemsFor(this.fragment);
                return;
            case 1:
                YoujiFragment.playVisibleItemsFor(fragment);
                return;
            case 2:
                break;
        }
    }
    
    @Override
    public void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
        LogManager.d("bb", "firstVisibleItem 1111 " + n);
        YoujiFragment.setFirstVisibleItem(this.fragment, n);
        YoujiFragment.setLastVisibleItem(this.fragment, n2);
        // Exceptions are caught so a failure while reading child views or starting playback does
        // not escape the scroll callback.
        try {
            final View child = YoujiFragment.getListView(this.fragment).getRefreshableView().getChildAt(0);
            final View child2 = YoujiFragment.getListView(this.fragment).getRefreshableView().getChildAt(1);
            LogManager.d("bb", " view1  " + ((child == null) ? "null" : (child.getTop() + "")) + " view2 " + ((child2 == null) ? "null" : (child2.getTop() + "")));
            YoujiFragment.playVisibleItemsFor(this.fragment);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
