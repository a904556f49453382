/*
 * Reacts to a tap on a message row: it opens the detail screen with the item's id and nick, then
 * sets message_count to "0" and notifies the adapter, so the row is redrawn with the cleared
 * count.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.MsgDetailActivity;
import com.garnevex.youji.MyMsgActivity;
import com.garnevex.youji.bean.MsgItem;

public class MsgItemClickListener implements AdapterView.OnItemClickListener {

    final MyMsgActivity activity;

    public MsgItemClickListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        MsgItem msgItem = (MsgItem) parent.getAdapter().getItem(position);
        // A null item from the adapter leaves the screen and the data unchanged.
        if (msgItem != null) {
            MsgDetailActivity.start(activity, msgItem.id, msgItem.nick);
            msgItem.message_count = "0";
            MyMsgActivity.getMsgAdapter(activity).notifyDataSetChanged();
        }
    }
}
