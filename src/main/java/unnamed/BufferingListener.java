/*
 * Buffering-progress callback for a PlayControlView's player. It keeps the view, but its handler
 * ignores the percentage, so buffering updates change nothing on screen.
 */
package unnamed;

import com.garnevex.common.play.IMediaPlayer;
import com.garnevex.common.play.IMediaPlayer.OnBufferingUpdateListener;
import com.garnevex.youji.views.PlayControlView;

public class BufferingListener implements OnBufferingUpdateListener{
	final PlayControlView playView;

	public BufferingListener(PlayControlView arg0) {
		this.playView = arg0;
	}

	@Override
	public void onBufferingUpdate(IMediaPlayer mp, int percent) {
	}

}
