/*
 * Plays the video of a TravelNote passed under "tn". onCreate binds the views, hands the play
 * button and video to the PlayControlView, and posts a PlayStartRunnable 300 ms later. onPause
 * saves the position from PlayControl before the control view is released, and onResume gives that
 * position back to the view after resetting it. Without a TravelNote the activity finishes
 * straight away.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevex.common.play.PlayControl;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.views.PlayControlView;

import unnamed.PlayStartRunnable;

public class PlayActivity extends RootActivity
{
    @InjectView(R.id.surfaceview)
    SurfaceView surfaceView;

    @InjectView(R.id.back)
    ImageView backIv;
    @InjectView(R.id.play)
    ImageView playIv;
    @InjectView(R.id.name)
    TextView nameTv;
    @InjectView(R.id.small_play)
    ImageView smallPlayIv;
    @InjectView(R.id.currentTime)
    TextView currentTimeTv;
    @InjectView(R.id.durationTime)
    TextView durationTimeTv;
    @InjectView(R.id.progressbar)
    SeekBar progressbar;
    @InjectView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @InjectView(R.id.surfaceLayout)
    public PlayControlView surfaceLayout;

    private TravelNote travelNote;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        ButterKnife.inject(this);

        travelNote = (TravelNote)getIntent().getSerializableExtra("tn");
        if (travelNote != null)
        {
            nameTv.setText(travelNote.title);
            surfaceLayout.setPlayIv(null, playIv, travelNote.video);
            surfaceLayout.showControlLayout();
            // The control view keeps a plain reference to this activity through its public field.
            surfaceLayout.activity = this;
            // The Handler is created here on the main thread, so the runnable runs there 300 ms
            // later rather than inline.
            new Handler().postDelayed(new PlayStartRunnable(this), 300);
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onResume()
    {
        // mLastPosition is 0 on the first resume, since an int field starts at zero; after that it
        // holds the value saved by the last onPause.
        surfaceLayout.reset();
        surfaceLayout.mLastPosition = mLastPosition;

        super.onResume();
    }

    @OnClick(
    { R.id.back_iv, R.id.name_tv })
    public void onClick(View view)
    {
        // Both the back view and the name view simply finish the activity.
        switch (view.getId())
        {
            case R.id.back_iv:
            case R.id.name_tv:
                finish();
                break;
        }
    }

    public static void start(Context context, TravelNote travelNote)
    {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("tn", travelNote);
        context.startActivity(intent);
    }

    /**
     * Written in onPause and read in onResume; this field carries the playback position across a
     * pause.
     */
    public int mLastPosition;

    @Override
    protected void onPause()
    {
        super.onPause();
        // The position is captured before the view releases playback, so that onResume can restore
        // it.
        mLastPosition = PlayControl.getInstance().getCurrentPosition();
        surfaceLayout.release();
    }

    public static boolean IS_2_6 = true;
}
