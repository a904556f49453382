/*
 * Closes GuidanceActivity2 when a broadcast with the action com.youji.welcome.finish arrives;
 * broadcasts with other actions are only logged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.GuidanceActivity2;

/******************************************************
 *
 * 欢迎页面结束广播接收
 *
 ******************************************************/

public class WelcomeFinishReceiver extends BroadcastReceiver {

    final GuidanceActivity2 guidanceActivity2;

    public WelcomeFinishReceiver(GuidanceActivity2 guidanceActivity2){
        this.guidanceActivity2 = guidanceActivity2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast with no action makes getAction return null, so the equals call throws; the
        // exception is caught and logged, and the screen is not closed.
        try {
            //欢迎页面接收广播
            LogManager.d("GuidanceActivity2", "onReceive ---- " + intent.getAction());

            //根据接收到的广播关闭页面
            if(intent.getAction().equals("com.youji.welcome.finish")){
                guidanceActivity2.finish();
            }

        } catch(Exception e){
            LogManager.e("GuidanceActivity2", "initOtherSdk", e);
        }
    }
}
