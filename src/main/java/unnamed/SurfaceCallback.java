package unnamed;

import android.view.SurfaceHolder;

import com.garnevex.youji.views.PlayControlView;

/**
 * startPlay hands the surface to the player itself; when the surface goes away, a view marked by
 * setReleaseWhenDestroy releases its player.
 */
public class SurfaceCallback implements SurfaceHolder.Callback {
	final PlayControlView playView;

	public SurfaceCallback(PlayControlView playView) {
		this.playView = playView;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (playView.isReleaseWhenDestroy) {
			playView.release();
		}
	}
}
