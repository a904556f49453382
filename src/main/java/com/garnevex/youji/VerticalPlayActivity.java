/*
 * Plays the raw pictures media on a custom surface view, with a callback and a start-text click
 * listener both built from this instance. The playing flag lives in a private field that outside
 * code reads and sets through the static accessors. Back presses are swallowed, and the shared
 * PlayControl instance is released when the activity is destroyed.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.common.model.MediaInfo;
import com.garnevex.common.play.MySurfaceView;
import com.garnevex.common.play.PlayControl;

import unnamed.VerticalPlayCallBack;
import unnamed.VerticalPlayClickListener;

public class VerticalPlayActivity extends RootFragmentActivity{

	private boolean playing;
	@InjectView(R.id.surfaceview)
	MySurfaceView surfaceView;
	@InjectView(R.id.start_experience_tv)
	TextView startExperienceTv;

	public static boolean isPlaying(VerticalPlayActivity activity) {
		return activity.playing;
	}

	public static boolean setPlaying(VerticalPlayActivity activity, boolean playing) {
		activity.playing = playing;
		return playing;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vertival_play);
		ButterKnife.inject(this);
		surfaceView.setMediaInfo(new MediaInfo(R.raw.pictures));
		surfaceView.setCallBack(new VerticalPlayCallBack(this));
		startExperienceTv.setOnClickListener(new VerticalPlayClickListener(this));
	}

	@Override
	protected void onDestroy() {
		PlayControl.getInstance().release();
		super.onDestroy();
	}
	/**
	 * An empty body with no super call, so the back key does nothing and the screen can only be
	 * left through other code.
	 */
	@Override
	public void onBackPressed() {
	}
	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, VerticalPlayActivity.class);
		context.startActivity(intent);
	}

}
