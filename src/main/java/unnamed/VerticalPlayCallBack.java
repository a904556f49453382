package unnamed;

import com.garnevex.common.play.MySurfaceView;
import com.garnevex.youji.VerticalPlayActivity;
import com.garnevex.youji.tools.JumpManager;

//播放完后进入主页
public class VerticalPlayCallBack implements MySurfaceView.CallBack {
    final VerticalPlayActivity activity;
    public VerticalPlayCallBack(VerticalPlayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion() {
        // Same flag as VerticalPlayClickListener, so the end of the video and a tap open the main
        // screen only once between them.
        if (!VerticalPlayActivity.isPlaying(activity)) {
            VerticalPlayActivity.setPlaying(activity, true);
            JumpManager.jumpToMainActivity(activity);
        }
    }
}
