/*
 * Pull-to-refresh handler for the travel-note list. It reloads from offset 0 with true as the last
 * argument, while the retry button uses false.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garnevex.youji.fragment.YoujiFragment;

public class YoujiRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final YoujiFragment fragment;

    public YoujiRefreshListener(final YoujiFragment youjiFragment) {
        this.fragment = youjiFragment;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
        YoujiFragment.loadTravelNotesFor(this.fragment, 0, true);
    }
}
