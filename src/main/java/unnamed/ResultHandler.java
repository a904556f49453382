/*
 * Message handler for the result screen: what 0 polls the cancel flag every 100 ms, 1 shows the
 * done animation, 2 starts the loading animation, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.youji.CameraResultActivity;

public class ResultHandler extends Handler {
    final CameraResultActivity activity;
    public ResultHandler(CameraResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // check if canceled
            case 0:
                // Once isCancelled returns true no further message 0 is posted, which ends the
                // poll.
                if (!CameraResultActivity.isCancelled(activity))
                    activity.handler.sendEmptyMessageDelayed(0, 100);
                break;
            case 1:
                CameraResultActivity.showDoneAnimation(activity);
                break;
            case 2:
                CameraResultActivity.startLoadingAnimation(activity);
                break;
            default:
                break;
        }
    }
};
