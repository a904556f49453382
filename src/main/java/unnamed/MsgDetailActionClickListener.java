/*
 * Click handler that sends a message through MsgDetailActivity's static triggerSendMessage,
 * passing the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.MsgDetailActivity;

public class MsgDetailActionClickListener implements View.OnClickListener {

    final MsgDetailActivity activity;

    public MsgDetailActionClickListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MsgDetailActivity.triggerSendMessage(activity);
    }
}
