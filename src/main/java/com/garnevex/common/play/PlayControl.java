package com.garnevex.common.play;

import com.garnevex.common.tools.LogManager;

/**
 * Drives the player that is playing now (a PlayControlView's, or the intro video's); with none
 * set, every call does nothing and the numbers are 0.
 */
public class PlayControl {

	private static final String TAG = "PlayControl";
	private static final PlayControl INSTANCE = new PlayControl();

	private IMediaPlayer player;

	public static PlayControl getInstance() {
		return INSTANCE;
	}

	public void setIMediaPlayer(IMediaPlayer player) {
		this.player = player;
	}

	/** Starts preparing the URL; the player's OnPreparedListener starts the playing. */
	public void playUrl(String url) {
		if (player == null) {
			return;
		}
		try {
			if (player.getCurrentState() != IMediaPlayer.STATE_IDLE) {
				player.reset();
			}
			player.setDataSource(url);
			player.prepareAsync();
		} catch (Exception e) {
			LogManager.e(TAG, "playUrl " + url, e);
		}
	}

	public void start() {
		if (player != null) {
			player.start();
		}
	}

	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	public void stop() {
		if (player != null) {
			player.stop();
		}
	}

	/** Releases the player and forgets it. */
	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public int getCurrentPosition() {
		return player == null ? 0 : player.getCurrentPosition();
	}

	public int getDuration() {
		return player == null ? 0 : player.getDuration();
	}

	public int getVideoWidth() {
		return player == null ? 0 : player.getVideoWidth();
	}

	public int getVideoHeight() {
		return player == null ? 0 : player.getVideoHeight();
	}

	/** To the position in milliseconds. */
	public void seekTo(int msec) {
		if (player != null) {
			player.seekTo(msec);
		}
	}

	/** To the fraction (0 to 1) of the duration, as a seek bar gives it. */
	public void seekTo(float percent) {
		if (player != null) {
			player.seekTo((int) (percent * player.getDuration()));
		}
	}
}
