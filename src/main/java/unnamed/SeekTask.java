/*
 * Background task that passes a seek fraction from PlaySeekBarListener to the PlayControl
 * instance. It returns nothing and does no UI work after the seek.
 */
package unnamed;

import android.os.AsyncTask;

import com.garnevex.common.play.PlayControl;

class SeekTask extends AsyncTask<Void, Integer, Void> {
	final PlaySeekBarListener owner;
	final float progress;

	SeekTask(PlaySeekBarListener arg0, float arg1) {
		this.owner = arg0;
		this.progress = arg1;
	}

	@Override
	protected Void doInBackground(Void... params) {
		PlayControl.getInstance().seekTo(progress);
		return null;
	}

}
