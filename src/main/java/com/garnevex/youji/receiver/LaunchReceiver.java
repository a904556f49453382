/*
 * Turns launch and push broadcasts into activity starts, choosing the screen by the intent action.
 * The plain start action opens WelcomeActivity. The two push actions for article content build an
 * Article from the serialized extras and open WorldDetailActivity, and the hongbao action opens
 * MyHongbaoActivity. After each push-driven start, ACTION_NOTIFY_WELCOM_FINISH is broadcast. Every
 * start adds FLAG_ACTIVITY_NEW_TASK, because a receiver's Context has no activity task of its own
 * to start into.
 */
package com.garnevex.youji.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnevex.common.service.bean.PushInfo;
import com.garnevex.common.service.bean.WorldDetailInfo;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.MyHongbaoActivity;
import com.garnevex.youji.WelcomeActivity;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.bean.Article;

public class LaunchReceiver extends BroadcastReceiver {
    /**
     * Sent after each of the three push-driven starts; the plain start action does not send it.
     */
    public static final String ACTION_NOTIFY_WELCOM_FINISH = "com.youji.welcome.finish";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.garnevex.action.start.youji")) {
            {
                Intent intent1 = new Intent(context, WelcomeActivity.class);
                // RESET_TASK_IF_NEEDED, together with NEW_TASK, brings an existing app task to the
                // front in a reset state instead of stacking a new one.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent1);
                LogManager.d("LaunchReceiver", "LaunchReceiver------------");
            }
        } else if (intent.getAction().equals("com.garnevex.action.start.world.detail")) {
            LogManager.d("LaunchReceiver", "LaunchReceiver  push----action_start_world_detail");
            // Both extras are read: buildArticle takes the content fields from WorldDetailInfo and
            // the routing fields from PushInfo.
            WorldDetailInfo info = (WorldDetailInfo) intent.getSerializableExtra("world_info");
            PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("push_info");
            Article a = buildArticle(info, pushInfo);
            startWorldDetail(context, a, pushInfo.sub_type);
            sendWelcomeFinished(context);
        } else if (intent.getAction().equals("com.garnevex.action.start.activity") && !HomeActivity.isLanuch) {
            // While home runs, its own PushStartReceiver opens this push.
            LogManager.d("LaunchReceiver", "LaunchReceiver  push----action_start_activity");
            PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("push_info");
            // Only push data is available on this path, so the Article is filled from PushInfo
            // alone.
            Article a = getArticle(pushInfo);
            startWorldDetail(context, a, pushInfo.sub_type);
            sendWelcomeFinished(context);
        } else if (intent.getAction().equals("com.garnevex.action.start.hongbao")) {
            LogManager.d("LaunchReceiver", "LaunchReceiver  push----action_start_hong_bao");
            Intent intent1 = new Intent(context, MyHongbaoActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The "from" extra marks this start as coming from a push.
            intent1.putExtra("from", "push");
            context.startActivity(intent1);
            LogManager.d("LaunchReceiver", "LaunchReceiver------------");
            sendWelcomeFinished(context);
        }
    }

    /**
     * An implicit broadcast carrying only the action, so any registered receiver for that action
     * gets it.
     */
    private void sendWelcomeFinished(Context context) {
        Intent intent = new Intent(ACTION_NOTIFY_WELCOM_FINISH);
        context.sendBroadcast(intent);
    }

    /**
     * Sends the Article as "data", isPush as true, and the sub type separately, although the
     * builders also copy it into the Article's type.
     */
    public static void startWorldDetail(Context context, Article id, int type) {
        Intent intent = new Intent(context, WorldDetailActivity.class);
        intent.putExtra("data", id);
        intent.putExtra("isPush", true);
        intent.putExtra("sub_type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
        LogManager.d("LaunchReceiver", "LaunchReceiver  startWorldDetail----");
    }

    /**
     * The push title fills both title and short_title, the share image becomes the face, and the
     * push content becomes the description.
     */
    public static Article getArticle(PushInfo info) {
        Article a = new Article();
        a.id = info.target_id;
        a.open_type = info.open_type;
        a.title = info.title;
        a.short_title = info.title;
        a.type = info.sub_type;
        a.url = info.target_url;
        a.show_footer = info.show_footer;
        a.comment_type = info.comment_type;
        a.face = info.share_image;
        a.description = info.content;
        // Sharing is enabled only when a share URL is present; otherwise share_url keeps the
        // Article's default.
        if (StringUtils.isEmpty(info.share_url)) {
            a.mCanShare = false;
        } else {
            a.share_url = info.share_url;
            a.mCanShare = true;
        }
        return a;
    }

    /**
     * Counters, address, face, id, description and title come from the detail info; open type, sub
     * type, target URL, footer, comment type and share URL come from the push.
     */
    private Article buildArticle(WorldDetailInfo info, PushInfo pushInfo) {
        Article a = new Article();
        a.address = info.address;
        a.agree_nr = info.agree_nr;
        a.browse_nr = info.browse_nr;
        a.comment_nr = info.comment_nr;
        a.description = info.description;
        a.disagree_nr = info.disagree_nr;
        a.face = info.face;
        a.id = info.id;
        a.open_type = pushInfo.open_type;
        a.title = info.title;
        a.short_title = info.title;
        a.type = pushInfo.sub_type;
        a.url = pushInfo.target_url;
        a.show_footer = pushInfo.show_footer;
        a.comment_type = pushInfo.comment_type;
        if (StringUtils.isEmpty(pushInfo.share_url)) {
            a.mCanShare = false;
        } else {
            a.mCanShare = true;
            a.share_url = pushInfo.share_url;
        }
        return a;
    }

}
