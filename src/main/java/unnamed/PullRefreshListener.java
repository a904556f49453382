/*
 * A pull-to-refresh callback that reloads the list from offset 0 with true as the second argument,
 * unlike the retry and load-more listeners, which pass false.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garnevex.youji.fragment.BaseListFragment;

public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BaseListFragment fragment;

    public PullRefreshListener(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.getNetData(0, true);
    }
}
