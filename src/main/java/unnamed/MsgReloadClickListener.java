/*
 * A click on the reload control requests the message list again from offset 0, as pull-to-refresh
 * does.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.MyMsgActivity;

public class MsgReloadClickListener implements android.view.View.OnClickListener {

    final MyMsgActivity activity;

    public MsgReloadClickListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyMsgActivity.loadPage(activity, 0, false);
    }
}
