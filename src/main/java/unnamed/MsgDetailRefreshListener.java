/*
 * Pull-to-refresh listener for the message list. A pull restarts loading at page offset 0, and
 * MsgDetailLoadListener calls onRefreshComplete on the list when a reply or failure arrives.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garnevex.youji.MsgDetailActivity;

public class MsgDetailRefreshListener implements OnRefreshListener<ListView> {
    final MsgDetailActivity activity;

    public MsgDetailRefreshListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        MsgDetailActivity.loadMessages(activity, 0, false);
    }
}
