/*
 * Plays a list of audio resources through a SystemPlayer, using each resource's URL or a local
 * copy under a directory. play(index) selects a track and switches to single-track mode, where
 * completion is reported to IStartPlay. Otherwise completion moves to the next track and wraps
 * back to the first. init resets the player, sets the source and prepares asynchronously; the
 * prepared listener then starts playback. Position and duration read 0 in the listed player
 * states, and stop remembers the last position.
 */
package com.garnevex.youji.music;

import android.media.AudioManager;

import com.garnevex.common.bean.Resource;
import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.play.IMediaPlayer;
import com.garnevex.common.play.SystemPlayer;
import com.garnevex.common.tools.LogManager;

import java.util.List;

public class MusicPlayer {
    private static final String TAG = "MusicPlayer";
    private List<Resource> mp3List = null;
    private int index = 0;
    /**
     * Position saved by stop. getCurrentPosition falls back to it when the player reports 0 or
     * less.
     */
    private int position = 0;
    /**
     * While false, completing a track advances to the next one.
     */
    boolean isPlayOne = false;
    IStartPlay mIStartPlay;
    public SystemPlayer player;

    public interface IStartPlay {
        void onStartPlay(int index);

        void onPlayCompletion();
    }

    private String mFileDir = null;
    private boolean isLocal = false;

    public MusicPlayer(List<Resource> list, IStartPlay iStartPlay,
                       boolean isLocal, String fileDir) {
        mp3List = list;
        mIStartPlay = iStartPlay;
        mFileDir = fileDir;
        this.isLocal = isLocal;
        player = new SystemPlayer();
    }

    public void play(int index) {
        // Indexes at or beyond the list size are ignored, and the index must not be negative.
        if (mp3List != null && mp3List.size() > index) {
            isPlayOne = true;
            this.index = index;
            if (player.isPlaying()) {
                player.stop();
            }
            init();
        }
    }

    public void init() {
        LogManager.d(TAG, "init()");
        // Returns quietly on an out-of-range index or a resource without a URL, so IStartPlay is
        // not notified.
        if (mp3List == null || mp3List.size() <= index) {
            return;
        }
        Resource resource = mp3List.get(index);
        if (resource == null || resource.url == null) {
            return;
        }
        try {
            if (mIStartPlay != null) {
                // IStartPlay hears about the track before the source is set, even if setting it
                // then throws.
                mIStartPlay.onStartPlay(index);
            }
            player.reset();
            String mp3 = resource.url;
            if (isLocal) {
                // For local playback only the file name of the URL is kept and placed under the
                // audio folder of mFileDir.
                mp3 = getFileFullName(mp3, mFileDir);
            }
            player.setDataSource(mp3);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            player.setOnPreparedListener(mOnPreparedListener);
            player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (!isPlayOne) {
                        next();
                    } else {
                        if (mIStartPlay != null) {
                            mIStartPlay.onPlayCompletion();
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogManager.e(TAG, "", e);
        }
    }

    public int getCurrentPosition() {
        // In any of the listed player states there is no position to read, so it returns 0.
        if (player == null
                || player.getCurrentState() == -1
                || player.getCurrentState() == 0
                || player.getCurrentState() == 1
                || player.getCurrentState() == 2
                || player.getCurrentState() == 8
                || player.getCurrentState() == 9) {
            return 0;
        }
        int pos = player.getCurrentPosition();
        if (pos <= 0) {
            // A non-positive position falls back to the one saved by stop.
            pos = position;
        }
        return pos;
    }

    public int getDuration() {
        LogManager.d(TAG, "getDuration----------------");
        return player == null
                || player.getCurrentState() == -1
                || player.getCurrentState() == 0
                || player.getCurrentState() == 1
                || player.getCurrentState() == 2
                || player.getCurrentState() == 8
                || player.getCurrentState() == 9 ? 0
                : player.getDuration();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer player) {
            // Starts through the outer player field rather than the callback argument.
            MusicPlayer.this.player.start();
            LogManager
                    .d(TAG,
                            "Duration--->" + player.getDuration()
                                    + "  CurrentPosition-->"
                                    + player.getCurrentPosition());
        }
    };

    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }

    final void next() {
        index++;
        // Wraps past the last track to the first; with 3 tracks, index 2 moves to 0.
        if (index >= mp3List.size()) {
            index = 0;
        }
        init();
    }

    public void start() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            // Saves the position before stopping so getCurrentPosition can fall back to it.
            position = player.getCurrentPosition();
            player.stop();
        }
    }

    private String getFileFullName(String mp3, String mFileDir) {
        // Keeps only the text after the last slash. Example: ".../a/b.mp3" with directory "/sd"
        // gives "/sd/" + AUDIO + "/b.mp3".
        String name = mp3.substring(mp3.lastIndexOf('/') + 1);
        return mFileDir + "/" + APPConstant.AUDIO + "/" + name;
    }
}
