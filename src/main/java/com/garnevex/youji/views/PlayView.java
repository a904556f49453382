/*
 * Shows a travel note as a cover image or a video, delegating playback to a child PlayControlView
 * looked up after inflation. setupView needs those child views from onFinishInflate and stores the
 * note that play, stop and the click handler later read; stop simply runs setupView again with the
 * stored note. Notes with sub_type 2 are treated as video: they keep the play button and can be
 * played, while other notes hide the button and open the detail screen when the cover is tapped.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garnevex.common.model.MediaInfo;
import com.garnevex.youji.PlayActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.bean.TravelNote;

/**
 * 图片视频播放View
 *
 */
public class PlayView extends RelativeLayout implements View.OnClickListener {

    /**
     * When true, setupView skips all PlayControlView setup and cover handling.
     */
    public static boolean isTest = false;

    public static String TAG = PlayView.class.getSimpleName();

    private boolean isPreparing;

    private boolean isResume;

    private PlayControlView mPlayControlView;

    private ImageView play_iv;

    private SurfaceHolder mSurfaceHolder = null;

    private MediaInfo mMediaInfo = null;

    private View face_layout;
    private View progress_layout;
    private View surface_layout;
    private ImageView face_img;

    public PlayView(Context context) {
        super(context);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            play_iv = (ImageView) findViewById(R.id.play_iv);

            face_img = (ImageView) findViewById(R.id.face_img);
            face_layout = findViewById(R.id.face_layout);
            progress_layout = findViewById(R.id.progress_layout);

            mPlayControlView = (PlayControlView) findViewById(R.id.play_bottom);
            // The whole view is registered as a click listener, but onClick only reacts to
            // face_img.
            setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TravelNote mTravelNote;


    /**
     * Pausing is forwarded to the control view; resume below does nothing.
     */
    public void pause() {
        mPlayControlView.pause();
    }

    public void resume() {
    }

    public void setupView(TravelNote travelNote) {
        // Any exception thrown during setup, including one from missing child views, is caught and
        // printed rather than passed to the caller.
        try {
            mTravelNote = travelNote;
            if (isTest) {
                play_iv.setVisibility(GONE);
                surface_layout.setVisibility(View.GONE);

            } else {
                // The control view receives the cover layout, the play button, the note's video,
                // the note and this view.
                mPlayControlView.setPlayIv(face_layout, play_iv, travelNote.video);
                mPlayControlView.mTravelNote = mTravelNote;
                mPlayControlView.setPlayView(PlayView.this);

                face_layout.setVisibility(View.VISIBLE);
                face_img.setVisibility(View.VISIBLE);
                face_img.setOnClickListener(this);

                // The cover is shown and the control view reset on every call, which is how stop()
                // brings the view back to its starting state by calling setupView again.
                mPlayControlView.reset();
                // 非视频类型时隐藏播放按钮
                if (mTravelNote.sub_type != 2) {
                    play_iv.setVisibility(GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void stop() {
        // If setupView has not stored a note yet, mTravelNote is null and the resulting exception
        // is caught inside setupView.
        setupView(mTravelNote);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.face_img:
                // Only non-video notes open the detail screen, built from this note; for a video
                // note a tap on the cover does nothing here.
                if (!(mTravelNote.sub_type == 2)) {
                    WorldDetailActivity.start(getContext(), Article.getArtFromTn(mTravelNote));
                }
                break;
        }
    }

    public void play() {
        // Plays only video notes; when PlayActivity.IS_2_6 is true, notes whose video_play_type is
        // 2 are skipped as well, so e.g. sub_type 2 with IS_2_6 false always plays.
        if (mTravelNote.sub_type == 2 && (!PlayActivity.IS_2_6 || mTravelNote.video_play_type != 2)) {
            mPlayControlView.play();
        }


    }
}
