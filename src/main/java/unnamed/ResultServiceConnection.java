/*
 * Service connection for the result screen whose connect and disconnect callbacks are both empty,
 * so it keeps no reference to the binder and changes nothing in the activity.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garnevex.youji.CameraResultActivity;

public class ResultServiceConnection implements ServiceConnection {
    final CameraResultActivity activity;
    public ResultServiceConnection(CameraResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
    }
}
