/*
 * Seek bar handler. While the thumb is dragged, it stops position updates and shows the time under
 * the thumb. On release, it seeks on a background executor and restarts the updates.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.garnevex.common.play.PlayControl;
import com.garnevex.common.pool.ThreadPoolManager;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.PlayControlView;

public class PlaySeekBarListener implements OnSeekBarChangeListener{
	final PlayControlView playView;


	public PlaySeekBarListener(PlayControlView variable) {
		this.playView = variable;

	}

	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
		final int progress = arg0.getProgress();
		final int max = arg0.getMax();
		// Fraction of the bar. Multiplying by 1.0f forces float division: progress 250 of max 1000
		// gives 0.25, so a duration of 200000 shows the time for 50000. Integer division would
		// give 0 for any position short of the end.
		float pos = 1.0f * progress / max;
		if (playView.current_time_tv != null) {
			playView.current_time_tv.setText(playView.stringForTime((int) (pos * PlayControl.getInstance().getDuration())));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		playView.stopUpatePosition();
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		LogManager.d(PlayControlView.TAG, " onStopTrackingTouch ");
		int progress = bar.getProgress();
		int max = bar.getMax();
		float pos = 1.0f * progress / max;
		// seekTo receives the fraction, not a time. It runs off the UI thread on the executor
		// named seek, so the drag handler does not block.
		new SeekTask(PlaySeekBarListener.this, pos).executeOnExecutor(ThreadPoolManager.getExecutor("seek"));
		playView.startUpatePosition();
	}
}
