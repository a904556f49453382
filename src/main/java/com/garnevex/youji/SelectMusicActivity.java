/*
 * Lets the user pick an entry from the music string array over a blurred background made from the
 * image whose path arrives in the IMG_PATH extra. The initially selected position comes from the
 * MUSIC extra. Confirm returns RESULT_OK with the selected position under MUSIC, and cancel
 * returns RESULT_CANCELED. The item click listener and the bitmap callback are separate classes
 * that reach state through the static accessors, with applyBlurBackground forwarding a bitmap to
 * setBlurBackground. The music player is released on every pause, and the blurred bitmap is
 * recycled on destroy.
 */
package com.garnevex.youji;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.garnevex.common.tools.BitmapFilters;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.MusicAdapter;
import com.garnevex.youji.bean.Music;
import com.garnevex.youji.music.MusicPlayerTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectMusicCoverBitmapCallback;
import unnamed.SelectMusicItemClickListener;

public class SelectMusicActivity extends RootActivity implements View.OnClickListener {

	public final static String TAG = "SelectMusicActivity";
	public static final String MUSIC = "MUSIC";
	public static final String IMG_PATH = "IMG_PATH";

	private View cancelTopView, confirmTopView, cancelBottomView, confirmBottomView;
	private ImageView backgroundImage;
	private ListView musicListView;

	/**
	 * Position in musicList, 0 by default and replaced by the MUSIC extra. Confirm returns it
	 * unchanged.
	 */
	private int selectedMusic = 0;
	private List<Music> musicList = new ArrayList<Music>();
	private MusicAdapter musicAdapter = null;
	private String imagePath = null;
	/**
	 * This initializer runs at construction, so the listener holds the activity before onCreate.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SelectMusicItemClickListener(this);
	private Bitmap blurredBitmap = null;

	// Accessors used by the listener classes
	public static int setSelectedMusic(SelectMusicActivity activity, int music) {
		activity.selectedMusic = music;
		return music;
	}

	public static List getMusicList(SelectMusicActivity activity) {
		return activity.musicList;
	}

	public static void applyBlurBackground(SelectMusicActivity activity, Bitmap image) {
		activity.setBlurBackground(image);
	}

	public static int getSelectedMusic(SelectMusicActivity activity) {
		return activity.selectedMusic;
	}

	public static MusicAdapter getMusicAdapter(SelectMusicActivity activity) {
		return activity.musicAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_music);
		// Order matters: arguments must be read before the list so the adapter gets selectedMusic,
		// and initViews must run before initMusicList, which uses musicListView. Any exception
		// logs and skips the remaining steps.
		try {
			readArguments();
			initViews();
			initMusicList();
			loadBackgroundImage();
		} catch (Exception e) {
			LogManager.e(TAG, "onCreate", e);
		}
	}
	
	private void readArguments(){
		Intent intent = getIntent();
		if (intent != null) {
			imagePath = intent.getStringExtra(IMG_PATH);
			selectedMusic = intent.getIntExtra(MUSIC, 0);
		}
	}

	private void initMusicList() {
		String[] names = getResources().getStringArray(R.array.music);
		for (int i = 0; i < names.length; i++) {
			Music music = new Music();
			music.name = names[i];
			// Ids are shifted down by one from the position; three names give ids -1, 0 and 1.
			music.musicId = i - 1;
			musicList.add(music);
		}
		// The adapter gets the application context and selectedMusic as it stood after
		// readArguments.
		musicAdapter = new MusicAdapter(getApplicationContext(), musicList, selectedMusic);
		musicListView.setAdapter(musicAdapter);
	}
	
    @Override
    protected void onDestroy() {
    	releaseBitmap();
        super.onDestroy();
    }

	@Override
	protected void onPause() {
		// Released on every pause, not only when the screen closes.
		MusicPlayerTools.getInstance().release();
		super.onPause();
	}
	
	private void initViews() {
		cancelTopView = findViewById(R.id.cancel_top_view);
		confirmTopView = findViewById(R.id.confirm_top_view);
		cancelBottomView = findViewById(R.id.cancel_bottom_view);
		confirmBottomView = findViewById(R.id.confirm_bottom_view);
		backgroundImage = (ImageView) findViewById(R.id.select_music_image_background);
		musicListView = (ListView) findViewById(R.id.music_listview);
		
		cancelTopView.setOnClickListener(this);
		confirmTopView.setOnClickListener(this);
		cancelBottomView.setOnClickListener(this);
		confirmBottomView.setOnClickListener(this);
		musicListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_top_view:
		case R.id.cancel_bottom_view:
			// Cancel returns an empty intent, so the caller gets no MUSIC value.
			setResult(RESULT_CANCELED, new Intent());
			SelectMusicActivity.this.finish();
			break;
		case R.id.confirm_top_view:
		case R.id.confirm_bottom_view:
			Intent intent = new Intent();
			// The position is returned under the same MUSIC key used for the input extra.
			intent.putExtra(MUSIC, selectedMusic);
			setResult(RESULT_OK, intent);
			SelectMusicActivity.this.finish();
			break;
		}
	}

	private void loadBackgroundImage() {
		try {
			// Asks for the image at screen width; the bitmap is delivered to
			// SelectMusicCoverBitmapCallback.
			BitmapTools.getBitmapByWidth(imagePath, YoujiApplication.mScreenWidth, new SelectMusicCoverBitmapCallback(this));
		} catch (Exception e) {
			LogManager.e(TAG, "getBitmapFromLocal", e);
		}
	}

	private void setBlurBackground(Bitmap image) {
		if (image != null) {
			try {
				// The image is blurred and scaled to screen size plus 40 in each dimension, then
				// cut with offsets 20, 20 to screen size. On a 1080x1920 screen the scaled bitmap
				// is 1120x1960, and a 1080x1920 region starting at 20, 20 is kept.
				Bitmap bitmap = BitmapFilters.getBlurBitmap(image, 10, 10, 7);
				Bitmap bitmap1 = BitmapTools.zoomImg(bitmap, YoujiApplication.mScreenWidth + 40, YoujiApplication.mScreenHeight + 40);
				blurredBitmap = BitmapTools.cutBitmap(bitmap1, 20, 20, YoujiApplication.mScreenWidth, YoujiApplication.mScreenHeight);
				backgroundImage.setImageBitmap(blurredBitmap);
				// The two intermediate bitmaps are recycled once the final one is set, so only
				// blurredBitmap stays alive until onDestroy.
				bitmap.recycle();
				bitmap1.recycle();
			} catch (Exception e) {
				LogManager.e(TAG, "initBackground", e);
			}
		}
	}
	
	private void releaseBitmap(){
		// 回收滤镜bitmap
		if (blurredBitmap != null) {
			// Recycled before super.onDestroy; blurredBitmap is null when no background was ever
			// built.
			blurredBitmap.recycle();
		}
	}
}
