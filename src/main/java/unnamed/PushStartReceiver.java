/*
 * Broadcast receiver holding the home activity. For the start-activity action, it turns the
 * PushInfo extra into an Article through LaunchReceiver.getArticle, opens WorldDetailActivity for
 * that article, then broadcasts com.youji.welcome.finish.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnevex.common.service.bean.PushInfo;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.receiver.LaunchReceiver;

public class PushStartReceiver extends BroadcastReceiver {

    final HomeActivity activity;

    public PushStartReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            final String action = intent.getAction();
            // Other actions are ignored. A null action throws here, and that exception, like any
            // failure below, is caught and logged.
            if (action.equals("com.garnevex.action.start.activity")) {
                LogManager.d("HomeActivity", "LaunchReceiver  push----action_start_activity");
                final PushInfo push = (PushInfo) intent.getSerializableExtra("push_info");
                final Article article = LaunchReceiver.getArticle(push);
                // The intent is built on the home activity rather than the receiver's context, so
                // starting it needs no new-task flag.
                Intent detailIntent = new Intent(activity, WorldDetailActivity.class);
                detailIntent.putExtra("data", article);
                detailIntent.putExtra("isPush", true);
                detailIntent.putExtra("sub_type", article.type);
                activity.startActivity(detailIntent);
                // The finish broadcast is sent only after startActivity returns without throwing.
                context.sendBroadcast(new Intent("com.youji.welcome.finish"));
            }
        } catch (Exception e) {
            LogManager.e("HomeActivity", "initOtherSdk", e);
        }
    }
}
