/*
 * On a long press, shows a delete popup for the pressed message. The popup is created on first
 * use, stored in the activity and reused after that. It gets the message list, the item index and
 * the adapter, then is shown over the activity's container.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.MyMsgActivity;
import com.garnevex.youji.views.PopuwindowDelMsg;

public class MsgItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyMsgActivity activity;

    public MsgItemLongClickListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        boolean ret = false;
        // While the activity is finishing, nothing is shown and false is returned, so the press is
        // not consumed.
        if (!activity.isFinishing()) {
            if (MyMsgActivity.getDelPopup(activity) == null) {
                MyMsgActivity.setDelPopup(activity, new PopuwindowDelMsg(activity));
            }
            // The position includes list header rows, so the header count is subtracted; with one
            // header, a press at position 3 gives item index 2.
            MyMsgActivity.getDelPopup(activity).setParam(MyMsgActivity.getMsgItems(activity),
                    position - MyMsgActivity.getListView(activity).getRefreshableView().getHeaderViewsCount(),
                    MyMsgActivity.getMsgAdapter(activity));
            MyMsgActivity.getDelPopup(activity).show(MyMsgActivity.getContainer(activity));
            ret = true;
        }
        return ret;
    }
}
