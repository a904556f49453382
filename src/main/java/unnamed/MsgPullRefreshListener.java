/*
 * A pull-to-refresh gesture requests the message list again from offset 0, with the same false
 * flag that the footer loader and the reload button use.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garnevex.youji.MyMsgActivity;

public class MsgPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyMsgActivity activity;

    public MsgPullRefreshListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        MyMsgActivity.loadPage(activity, 0, false);
    }
}
