/*
 * Player-prepared callback. If the view is still waiting, it sizes the picture, starts playback
 * and restores the last position; otherwise it stops the player. In both cases it clears
 * isPreparing and cancels the pending failure message.
 */
package unnamed;

import com.garnevex.common.play.IMediaPlayer;
import com.garnevex.common.play.IMediaPlayer.OnPreparedListener;
import com.garnevex.common.play.PlayControl;
import com.garnevex.youji.views.PlayControlView;

public class PreparedListener implements OnPreparedListener{

	final PlayControlView playView;
	public PreparedListener(PlayControlView arg0) {
		this.playView = arg0;
	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		try {
			if (this.playView.isPreparing) {
				this.playView.setScreenRatio(false, playView.getWidth(), playView.getHeight());
				this.playView.hidePlayIv();
				mp.start();
				// Only a positive mLastPosition triggers a seek, so 0 starts from the beginning.
				if (this.playView.mLastPosition > 0) {
					PlayControl.getInstance().seekTo(this.playView.mLastPosition);
				}
			}
			else {
				mp.stop();
			}
			this.playView.isPreparing = false;
			// Drops message 3 so the 30-second failure timeout cannot fire after a successful
			// prepare.
			this.playView.mHandler.removeMessages(3);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
