/*
 * Footer load-more callback that asks for the next message page starting at the activity's current
 * page offset.
 */
package unnamed;

import com.garnevex.widget.ListFootLoadHelper.OnFootLoading;
import com.garnevex.youji.MsgDetailActivity;

public class MsgDetailLoadMoreListener implements OnFootLoading {

    final MsgDetailActivity activity;

    public MsgDetailLoadMoreListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        // No load starts until a first page has set the message list.
        if (MsgDetailActivity.getMessages(activity) != null) {
            MsgDetailActivity.loadMessages(activity, MsgDetailActivity.getPage(activity), false);
        }
    }
}
