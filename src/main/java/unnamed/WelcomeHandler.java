package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.youji.WelcomeActivity;
import com.garnevex.youji.tools.JumpManager;

public class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    public WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message what 0 is handled, which opens the main screen. Other codes are ignored.
        switch (msg.what) {
            case 0:
                JumpManager.jumpToMainActivity(activity);
                break;
        }
    }
}
