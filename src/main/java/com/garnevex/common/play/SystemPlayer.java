/*
 * Wraps android.media.MediaPlayer and keeps its own state code. Method calls and MediaPlayer
 * callbacks both move that state. pause, stop, seekTo and the position getters check it and skip
 * or return 0 outside the states where they apply. create() hooks every MediaPlayer callback to
 * the matching IMediaPlayer listener, passing this wrapper. Listeners and the display settings are
 * fields, so they outlive a rebuild after release.
 */
package com.garnevex.common.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.garnevex.common.tools.LogManager;

import java.io.IOException;

/**
 * IMediaPlayer on android.media.MediaPlayer, keeping track of its state. The display, stream type
 * and screen setting survive a reset; a reset after release starts over with a new MediaPlayer.
 */
public class SystemPlayer implements IMediaPlayer {

	private static final String TAG = "SystemPlayer";

	private MediaPlayer player;
	/**
	 * This is volatile so a state written in a callback is seen by callers on other threads.
	 */
	private volatile int state;
	private SurfaceHolder display;
	/**
	 * A value of -1 means it was never set, so reset does not reapply it.
	 */
	private int streamType = -1;
	private boolean screenOn;

	private OnPreparedListener onPreparedListener;
	private OnCompletionListener onCompletionListener;
	private OnVideoSizeChangedListener onVideoSizeChangedListener;
	private OnFlagErrorListener onFlagErrorListener;
	private OnInfoListener onInfoListener;
	private OnBufferingUpdateListener onBufferingUpdateListener;
	private OnSeekCompleteListener onSeekCompleteListener;

	public SystemPlayer() {
		create();
	}

	/**
	 * Called by the constructor and by reset after release. The callbacks read the listener fields
	 * when they fire, so listeners set earlier keep working on the new MediaPlayer.
	 */
	private void create() {
		player = new MediaPlayer();
		state = STATE_IDLE;
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				state = STATE_PREPARED;
				if (onPreparedListener != null) {
					onPreparedListener.onPrepared(SystemPlayer.this);
				}
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// MediaPlayer calls onCompletion after an error the error listener did not handle.
				// This check keeps STATE_ERROR in that case.
				if (state != STATE_ERROR) {
					state = STATE_PLAYBACK_COMPLETED;
				}
				if (onCompletionListener != null) {
					onCompletionListener.onCompletion(SystemPlayer.this);
				}
			}
		});
		player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				if (onVideoSizeChangedListener != null) {
					onVideoSizeChangedListener.onVideoSizeChanged(SystemPlayer.this, width, height);
				}
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				LogManager.e(TAG, "error " + what + " " + extra);
				state = STATE_ERROR;
				// Returns false when there is no listener or it does not handle the error, which
				// leads MediaPlayer to call onCompletion next.
				return onFlagErrorListener != null && onFlagErrorListener.onFlagError(SystemPlayer.this, what, extra);
			}
		});
		player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				return onInfoListener != null && onInfoListener.onInfo(SystemPlayer.this, what, extra);
			}
		});
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				if (onBufferingUpdateListener != null) {
					onBufferingUpdateListener.onBufferingUpdate(SystemPlayer.this, percent);
				}
			}
		});
		player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			public void onSeekComplete(MediaPlayer mp) {
				if (onSeekCompleteListener != null) {
					onSeekCompleteListener.onSeekComplete(SystemPlayer.this);
				}
			}
		});
	}

	@Override
	public void setDataSource(String path) throws IOException {
		player.setDataSource(path);
		// The state is set only after setDataSource returns, so an IOException leaves the old
		// state.
		state = STATE_INITIALIZED;
	}

	/** A raw resource of the app, e.g. a bundled video. */
	public void setDataSource(Context context, int rawResId) throws IOException {
		player.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + rawResId));
		state = STATE_INITIALIZED;
	}

	@Override
	public void setAudioStreamType(int streamType) {
		this.streamType = streamType;
		player.setAudioStreamType(streamType);
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		this.screenOn = screenOn;
		player.setScreenOnWhilePlaying(screenOn);
	}

	@Override
	public void setDisplay(SurfaceHolder holder) {
		display = holder;
		player.setDisplay(holder);
	}

	@Override
	public void prepareAsync() {
		player.prepareAsync();
		// The state becomes PREPARED only in the onPrepared callback above.
		state = STATE_PREPARING;
	}

	@Override
	public void start() {
		player.start();
		state = STATE_STARTED;
	}

	@Override
	public void pause() {
		// Only STARTED can pause. Other states leave both the MediaPlayer and the state alone.
		if (state == STATE_STARTED) {
			player.pause();
			state = STATE_PAUSED;
		}
	}

	@Override
	public void stop() {
		// The range 3 to 7 covers PREPARED, STARTED, PAUSED, STOPPED and PLAYBACK_COMPLETED. IDLE,
		// INITIALIZED, PREPARING, ERROR and END are skipped.
		if (state >= STATE_PREPARED && state <= STATE_PLAYBACK_COMPLETED) {
			player.stop();
			state = STATE_STOPPED;
		}
	}

	@Override
	public void reset() {
		// A released MediaPlayer cannot be reset, so create() builds a fresh one that starts IDLE.
		// Either way the saved stream type, screen flag and display are applied again below.
		if (state == STATE_END) {
			create();
		} else {
			player.reset();
			state = STATE_IDLE;
		}
		if (streamType != -1) {
			player.setAudioStreamType(streamType);
		}
		player.setScreenOnWhilePlaying(screenOn);
		if (display != null) {
			player.setDisplay(display);
		}
	}

	@Override
	public void release() {
		// A second release does nothing, so the player is not released twice.
		if (state != STATE_END) {
			player.release();
			state = STATE_END;
		}
	}

	@Override
	public void seekTo(int msec) {
		// Seeks in PREPARED, STARTED, PAUSED and PLAYBACK_COMPLETED. STOPPED is left out even
		// though it sits inside the range.
		if (state >= STATE_PREPARED && state <= STATE_PLAYBACK_COMPLETED && state != STATE_STOPPED) {
			player.seekTo(msec);
		}
	}

	@Override
	public boolean isPlaying() {
		// The state is checked first, so an idle or released MediaPlayer is never asked.
		return state == STATE_STARTED && player.isPlaying();
	}

	@Override
	public int getCurrentPosition() {
		// Returns 0 outside 3 to 7. For example, in PREPARING (2) the MediaPlayer is not queried.
		return state >= STATE_PREPARED && state <= STATE_PLAYBACK_COMPLETED ? player.getCurrentPosition() : 0;
	}

	@Override
	public int getDuration() {
		return state >= STATE_PREPARED && state <= STATE_PLAYBACK_COMPLETED ? player.getDuration() : 0;
	}

	@Override
	public int getVideoWidth() {
		// Only a released player gives 0. In every other state the MediaPlayer is asked.
		return state == STATE_END ? 0 : player.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return state == STATE_END ? 0 : player.getVideoHeight();
	}

	@Override
	public int getCurrentState() {
		return state;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		onVideoSizeChangedListener = listener;
	}

	@Override
	public void setOnFlagErrorListener(OnFlagErrorListener listener) {
		onFlagErrorListener = listener;
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		onInfoListener = listener;
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		onBufferingUpdateListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		onSeekCompleteListener = listener;
	}
}
