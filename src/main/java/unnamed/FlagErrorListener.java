/*
 * On a player error, shows a fixed error toast and resets the PlayControlView.
 */
package unnamed;

import com.garnevex.common.play.IMediaPlayer;
import com.garnevex.common.play.IMediaPlayer.OnFlagErrorListener;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.views.PlayControlView;

public class FlagErrorListener implements OnFlagErrorListener{
	final PlayControlView playView;

	public FlagErrorListener(PlayControlView arg0) {
		this.playView = arg0;
	}

	@Override
	public boolean onFlagError(IMediaPlayer mp, int what, int extra) {
		ToastUtil.showToast(playView.getContext(), "播放错误");
		this.playView.reset();
		// Reports every error as handled; what and extra are never inspected.
		return true;
	}

}
