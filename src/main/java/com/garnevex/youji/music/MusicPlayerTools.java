/*
 * Singleton that plays one looping background track with an Android MediaPlayer, taken from a
 * bundled raw resource (chosen by number or id) or from a file path. The player is created lazily
 * on the first play call and then reused. Each play call stops it if playing, resets it, sets the
 * new source and prepares asynchronously; the prepared listener starts it. release frees the
 * player and clears the field, so the next play builds a new one. playOrPause acts only on an
 * existing player.
 */
package com.garnevex.youji.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;

public class MusicPlayerTools {
    public final static String TAG = "MusicPlayerTools";
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to get it.
     */
    private final static MusicPlayerTools instance = new MusicPlayerTools();
    private MediaPlayer mMediaPlayer;
    /**
     * Last raw resource id requested; starts as the first bundled track.
     */
    private int mResourceId = R.raw.audio1;

    private MusicPlayerTools() {

    }

    public static MusicPlayerTools getInstance() {
        return instance;
    }

    public boolean isPlaying() {
        // False when no player exists yet or after release.
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    public void release() {
        LogManager.d(TAG, " MusicPlayerTools-> release");
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                // Clearing the field makes later play calls build a fresh player instead of
                // reusing a released one.
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            LogManager.e(TAG, "", e);
        }
    }

    public void playOrPause() {
        try {
            // Without a player, nothing happens; any state error from pause or start is logged.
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

    public void playMusic(Context context, int music) {
        // Maps 0 to 3 onto audio1 to audio4; any other number falls back to audio1.
        mResourceId = getMusicResource(music);

        Uri path = Uri.parse("android.resource://" + context.getPackageName()
                + "/" + mResourceId);
        LogManager.d(TAG, "path-->" + path.getPath() + "  music-->" + music);
        try {
            // Audio stream, screen-on, listeners and looping are set only once, when the player is
            // created.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.setOnPreparedListener(mPreparedListener);
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                mMediaPlayer.setLooping(true);
            }
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // reset returns the player to idle so a new data source can be set after an earlier
            // one.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(context, path);
            // Returns at once; playback begins in mPreparedListener.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as playMusic(Context, int) but takes a raw resource id directly, with no mapping.
     */
    public void playMusicByResId(Context context, int resId) {
        mResourceId = resId;
        Uri path = Uri.parse("android.resource://" + context.getPackageName()
                + "/" + mResourceId);
        LogManager.d(TAG,
                "path-->" + path.getPath() + "  music-->" + resId);
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.setOnPreparedListener(mPreparedListener);
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                mMediaPlayer.setLooping(true);
            }
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(context, path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playMusic(Context context, String music) {
        Uri path = Uri.parse("file://" + music);
        LogManager.d(TAG, "path-->" + path.getPath() + "  music-->" + music);
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.setOnPreparedListener(mPreparedListener);
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                mMediaPlayer.setLooping(true);
            }
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(context, path);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Looping is applied again on every prepare, so each new source loops even after the
            // reset in the play methods.
            mp.setLooping(true);
            mp.start();
        }
    };
    /**
     * Empty; with looping enabled MediaPlayer does not report completion.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
        }
    };

    private int getMusicResource(int music) {
        int id = R.raw.audio1;
        switch (music) {
            case 0:
                id = R.raw.audio1;
                break;
            case 1:
                id = R.raw.audio2;
                break;
            case 2:
                id = R.raw.audio3;
                break;
            case 3:
                id = R.raw.audio4;
                break;
            default:
                break;
        }
        return id;
    }
}
