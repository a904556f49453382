/*
 * Network state observer for the home activity that logs a debug line when the notified action
 * reports the network as available. Other states do nothing.
 */
package unnamed;

import com.garnevex.common.observable.NetObserver;
import com.garnevex.common.observable.NetObserver.NetAction;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.HomeActivity;

public class NetStateObserver extends NetObserver {
    final HomeActivity activity;

    public NetStateObserver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notify(NetAction action) {
        if (action.isAvailable()) {
            LogManager.d("HomeActivity", "notify  isAvailable");
        }
    }

}
