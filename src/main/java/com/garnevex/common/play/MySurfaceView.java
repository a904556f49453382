/*
 * play() starts only when three things hold: the surface exists, a MediaInfo is set and no player
 * is alive. Whichever of setMediaInfo and surfaceCreated comes second starts the video. Each start
 * builds a new SystemPlayer and hands it to PlayControl. surfaceDestroyed releases and drops the
 * player, so the next surfaceCreated plays from the start.
 */
package com.garnevex.common.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garnevex.common.model.MediaInfo;
import com.garnevex.common.tools.LogManager;

/**
 * Plays a bundled video (setMediaInfo) once its surface exists, through PlayControl, and tells
 * the CallBack when the video has played to its end.
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = "MySurfaceView";

	public interface CallBack {
		void onCompletion();
	}

	private MediaInfo mediaInfo;
	private CallBack callBack;
	private boolean surfaceReady;
	/**
	 * This is non-null from the start of play() until the surface is destroyed.
	 */
	private SystemPlayer player;

	public MySurfaceView(Context context) {
		this(context, null);
	}

	public MySurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getHolder().addCallback(this);
	}

	/**
	 * While a player is alive the new MediaInfo is only stored. It plays after the surface is next
	 * recreated.
	 */
	public void setMediaInfo(MediaInfo mediaInfo) {
		this.mediaInfo = mediaInfo;
		play();
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	private void play() {
		if (!surfaceReady || mediaInfo == null || player != null) {
			return;
		}
		player = new SystemPlayer();
		PlayControl.getInstance().setIMediaPlayer(player);
		// prepareAsync ends in this callback, which is what starts the video.
		player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
			public void onPrepared(IMediaPlayer mp) {
				mp.start();
			}
		});
		player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
			public void onCompletion(IMediaPlayer mp) {
				if (callBack != null) {
					callBack.onCompletion();
				}
			}
		});
		// After an exception the player stays set, so play() does not retry until the surface is
		// destroyed.
		try {
			player.setDisplay(getHolder());
			player.setDataSource(getContext(), mediaInfo.rawResId);
			player.prepareAsync();
		} catch (Exception e) {
			LogManager.e(TAG, "play", e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		play();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// This is cleared first so a later setMediaInfo does not start a player on a gone surface.
		surfaceReady = false;
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
