/*
 * When the list footer asks for more, requests the page at the activity's stored offset, but only
 * once a first page has set the message list.
 */
package unnamed;

import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.youji.MyMsgActivity;

public class MsgLoadMoreListener implements ListFootLoadHelper.OnFootLoading {

    final MyMsgActivity activity;

    public MsgLoadMoreListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        if (MyMsgActivity.getMsgItems(activity) != null) {
            MyMsgActivity.loadPage(activity, MyMsgActivity.getPage(activity), false);
        }
    }
}
