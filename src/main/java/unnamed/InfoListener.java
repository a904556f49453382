/*
 * Player info callback that arms a 30-second failure timeout on one info code and cancels it on
 * the other.
 */
package unnamed;

import com.garnevex.common.play.IMediaPlayer;
import com.garnevex.common.play.IMediaPlayer.OnInfoListener;
import com.garnevex.youji.views.PlayControlView;

public class InfoListener implements OnInfoListener{

	final PlayControlView playView;
	public InfoListener(PlayControlView arg0) {
		this.playView = arg0;
	}

	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		switch (what) {
		case 701:
			//开始缓冲
			this.playView.loading();
			// Message 3 is PlayHandler's failure case. If code 702 does not arrive within 30000
			// ms, the view shows its replay control or a toast, and then resets.
			this.playView.mHandler.sendEmptyMessageDelayed(3, 30000);
			break;

		case 702:
			//缓冲完成
			this.playView.mHandler.removeMessages(3);
			this.playView.hidePlayIv();
			break;

		default:
			break;
		}

		// Every code is reported as handled, including ones this switch ignores.
		return true;
	}

}
