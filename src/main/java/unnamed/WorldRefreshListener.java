/*
 * Pull-to-refresh handler for the World list. It reloads from offset 0 with true as the last
 * argument (retry passes false), and WorldListDataListener treats offset 0 as a full replacement.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garnevex.youji.fragment.WorldFragment;

public class WorldRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final WorldFragment fragment;

    public WorldRefreshListener(final WorldFragment worldFragment) {
        this.fragment = worldFragment;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
        WorldFragment.loadArticleBlocksFor(this.fragment, 0, true);
    }
}
