/*
 * When playback completes, finishes the view's activity if it has one. Otherwise it resets the
 * PlayControlView so the view stays in place for another play.
 */
package unnamed;

import com.garnevex.common.play.IMediaPlayer;
import com.garnevex.common.play.IMediaPlayer.OnCompletionListener;
import com.garnevex.youji.views.PlayControlView;

public class CompletionListener implements OnCompletionListener{

	final PlayControlView playView;
	public CompletionListener(PlayControlView arg0) {
		this.playView = arg0;
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		if (this.playView.activity != null) {
			this.playView.activity.finish();
		}
		else {
			this.playView.reset();
		}
	}

}
