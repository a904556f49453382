/*
 * Turns album and discern broadcasts into fragment calls: action.album.changed refreshes data,
 * action.discern.cancel cancels discern, and action_discern_over reports that discern has
 * finished.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.MyYoujiFragment;

public class YoujiBroadcastReceiver extends BroadcastReceiver {
	final MyYoujiFragment fragment;

	public YoujiBroadcastReceiver(MyYoujiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			LogManager.d("YoujiFragment", "onReceive ---- " + intent.getAction());
			if (intent.getAction().equals("action.album.changed")) {
				this.fragment.refreshData(null);
			} else if (!intent.getAction().equals("action.album.load.end")) {
				if (intent.getAction().equals("action.discern.cancel")) {
					LogManager.d("YoujiFragment", "myReceiver  cancelDiscern----");
					this.fragment.cancelDiscern();
				} else if (intent.getAction().equals("action_discern_over")) {
					this.fragment.onDiscernOver();
				}
			}
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "initOtherSdk", e);
		}
	}
}
