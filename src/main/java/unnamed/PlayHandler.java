/*
 * Message loop for a PlayControlView. Message 1 refreshes the time text and reposts itself, 2
 * hides the progress layout, and 3 handles a playback failure that InfoListener's timeout can
 * trigger.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.views.PlayControlView;

public class PlayHandler extends Handler {
	final PlayControlView playView;

	public PlayHandler(PlayControlView arg0) {
		this.playView = arg0;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // refresh the position text every second
			this.playView.updateText();
			// The loop keeps running until message 1 is removed from this queue.
			this.playView.mHandler.sendEmptyMessageDelayed(1, 1000);
			break;

		case 2: // hide the progress layout
			this.playView.progress_layout.setVisibility(View.INVISIBLE);
			break;

		case 3: // playback failed
			// Falls back to a toast when the view has no replay control.
			if (this.playView.replay_tv != null) {
				this.playView.replay_tv.setVisibility(View.VISIBLE);
			}
			else {
				ToastUtil.showToast(playView.getContext(), 2131165369);
			}
			this.playView.reset();
			// play_iv is hidden after reset, so it ends GONE whatever reset does to it.
			this.playView.play_iv.setVisibility(View.GONE);
			break;
		}
	}
};
