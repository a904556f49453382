/*
 * Click handler that goes to the main activity at most once per activity. The first click sets the
 * playing flag and jumps; later clicks see the flag already set and do nothing.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.VerticalPlayActivity;
import com.garnevex.youji.tools.JumpManager;

//点击后进入主页
public class VerticalPlayClickListener implements View.OnClickListener {
    final VerticalPlayActivity activity;
    public VerticalPlayClickListener(VerticalPlayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!VerticalPlayActivity.isPlaying(activity)) {
            VerticalPlayActivity.setPlaying(activity, true);
            JumpManager.jumpToMainActivity(activity);
        }
    }
}
