/*
 * Streams audio from a URL through one lazily created MediaPlayer held by a process-wide
 * singleton. playUrl creates the player on first use, binds the listeners, then for each URL
 * stops, resets, sets the source and prepares asynchronously. The prepared listener starts
 * playback, so audio begins after playUrl has returned. release stops and frees the player and
 * clears the field, so the next playUrl builds a new one. Exceptions are caught: release and
 * playOrPause log them, and playUrl prints the stack trace.
 */
package com.garnevex.youji.music;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.garnevex.common.tools.LogManager;

public class MusicPlayerTools2 {
    public static final String TAG = "MusicPlayerTools";

    private static final MusicPlayerTools2 instance = new MusicPlayerTools2();

    private MusicPlayerTools2() {
    }

    public static MusicPlayerTools2 getInstance() {
        return instance;
    }

    private MediaPlayer mMediaPlayer;

    /**
     * Runs when asynchronous preparation finishes and starts playback right away.
     */
    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
        }
    };

    /**
     * Does nothing until setCompletionListener replaces it.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {

        }
    };

    public boolean isPlaying() {
        // Gives false while no player exists, before the first playUrl or after release.
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    public void release() {
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            LogManager.e(TAG, "", e);
        }
    }

    /**
     * Has no effect before the first playUrl or after release, because the field is null then.
     */
    public void playOrPause() {
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                } else {
                    mMediaPlayer.start();
                }
            }
        } catch (Exception e) {
            LogManager.e(TAG, "", e);
        }
    }

    public void playUrl(String playUrl) {
        try {
            // Listeners are bound here, on creation. A listener passed to
            // setCompletionListener later is also applied to an existing player.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.setOnPreparedListener(mPreparedListener);
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                mMediaPlayer.setLooping(false);
            }
            // Stopping and resetting return the player to its idle state, and setDataSource on a
            // player outside that state throws IllegalStateException.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(playUrl);
            // Returns at once; the prepared listener starts playback later.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeping the listener in the field lets a player created later get it too.
     */
    public void setCompletionListener(MediaPlayer.OnCompletionListener mCompletionListener) {
        this.mCompletionListener = mCompletionListener;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
        }
    }

}
