package com.garnevex.common.play;

import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * A player of audio and video, with android.media.MediaPlayer's life cycle. getCurrentState
 * gives one of the STATE_ codes; the position and duration mean something only from
 * STATE_PREPARED to STATE_PLAYBACK_COMPLETED.
 */
public interface IMediaPlayer {

	int STATE_ERROR = -1;
	int STATE_IDLE = 0;
	int STATE_INITIALIZED = 1;
	int STATE_PREPARING = 2;
	int STATE_PREPARED = 3;
	int STATE_STARTED = 4;
	int STATE_PAUSED = 5;
	int STATE_STOPPED = 6;
	int STATE_PLAYBACK_COMPLETED = 7;
	/** Released; a reset brings the player back to STATE_IDLE. */
	int STATE_END = 8;

	void setDataSource(String path) throws IOException;

	void setAudioStreamType(int streamType);

	void setScreenOnWhilePlaying(boolean screenOn);

	void setDisplay(SurfaceHolder holder);

	void prepareAsync();

	void start();

	void pause();

	void stop();

	void reset();

	void release();

	void seekTo(int msec);

	boolean isPlaying();

	int getCurrentPosition();

	int getDuration();

	int getVideoWidth();

	int getVideoHeight();

	int getCurrentState();

	void setOnPreparedListener(OnPreparedListener listener);

	void setOnCompletionListener(OnCompletionListener listener);

	void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

	void setOnFlagErrorListener(OnFlagErrorListener listener);

	void setOnInfoListener(OnInfoListener listener);

	void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

	void setOnSeekCompleteListener(OnSeekCompleteListener listener);

	interface OnPreparedListener {
		void onPrepared(IMediaPlayer mp);
	}

	interface OnCompletionListener {
		void onCompletion(IMediaPlayer mp);
	}

	interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(IMediaPlayer mp, int width, int height);
	}

	/** An error; returning true means it was handled. */
	interface OnFlagErrorListener {
		boolean onFlagError(IMediaPlayer mp, int what, int extra);
	}

	/** MediaPlayer's info codes, e.g. 701 buffering starts, 702 buffering ends. */
	interface OnInfoListener {
		boolean onInfo(IMediaPlayer mp, int what, int extra);
	}

	interface OnBufferingUpdateListener {
		void onBufferingUpdate(IMediaPlayer mp, int percent);
	}

	interface OnSeekCompleteListener {
		void onSeekComplete(IMediaPlayer mp);
	}
}
