/*
 * Forwards broadcast intents to a MyYoujiFragment2_6 by matching the action string. An
 * album-changed action triggers a full data refresh, a discern-cancel action cancels discern, and
 * the discern-over action notifies the fragment. The load-end action is matched but does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;

public class AlbumChangeReceiver extends BroadcastReceiver{
    final MyYoujiFragment2_6 fragment;

    public AlbumChangeReceiver(MyYoujiFragment2_6 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            LogManager.d("YoujiFragment","onReceive ---- "+intent.getAction());
            // Any exception in the comparisons or fragment calls is caught and logged below,
            // including the one a null action would raise here.
            if(intent.getAction().equals("action.album.changed")){
                fragment.refreshData(null);
            }else if(intent.getAction().equals("action.album.load.end")){

            }else if (intent.getAction().equals("action.discern.cancel")){
                LogManager.d("YoujiFragment", "myReceiver  cancelDiscern----");
                fragment.cancelDiscern();
            }else if (intent.getAction().equals("action_discern_over")){
                fragment.onDiscernOver();
            }
        } catch (Exception e) {
            LogManager.e("YoujiFragment","initOtherSdk", e);
        }
    }
}
