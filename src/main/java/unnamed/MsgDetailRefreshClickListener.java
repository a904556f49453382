/*
 * Click handler that reloads the message list from page offset 0, the same call
 * MsgDetailRefreshListener makes on a pull.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.MsgDetailActivity;

public class MsgDetailRefreshClickListener implements View.OnClickListener {

    final MsgDetailActivity activity;

    public MsgDetailRefreshClickListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MsgDetailActivity.loadMessages(activity, 0, false);
    }
}
