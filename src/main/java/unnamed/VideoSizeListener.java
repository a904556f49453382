/*
 * Video-size callback for a PlayControlView's player. The handler is empty, so new width and
 * height values do not resize the view here.
 */
package unnamed;

import com.garnevex.common.play.IMediaPlayer;
import com.garnevex.common.play.IMediaPlayer.OnVideoSizeChangedListener;
import com.garnevex.youji.views.PlayControlView;

public class VideoSizeListener implements OnVideoSizeChangedListener{

	final PlayControlView playView;
	public VideoSizeListener(PlayControlView arg0) {
		this.playView = arg0;
	}

	@Override
	public void onVideoSizeChanged(IMediaPlayer mp, int width, int height) {
	}

}
