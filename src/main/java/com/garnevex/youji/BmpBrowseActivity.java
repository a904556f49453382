/*
 * Shows one picture full-screen, sized to the screen, with its month, day and time beneath it.
 * start passes a PictureInfo as the "PICTURE_INFO" extra. onCreate binds the views, then
 * showPicture loads the image from the local path when one is set, or otherwise from the URL.
 * Tapping the picture or the back view closes the screen. The finished flag set in finish decides
 * whether onPause releases the music player.
 */
package com.garnevex.youji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.music.MusicPlayerTools;
import com.garnevex.youji.tools.AlbumTools;

public class BmpBrowseActivity extends RootActivity implements View.OnClickListener {
	private ImageView pictureView;
	private ImageView backView;
	private TextView dateTextView;
	private PictureInfo pictureInfo;

	/**
	 * Set in finish so that the onPause that follows can tell a deliberate close from the screen
	 * just going to the background.
	 */
	private boolean finished = false;

	@Override
	protected void onCreate(Bundle watchInstanceState) {
		super.onCreate(watchInstanceState);
		setContentView(R.layout.activity_bmp_browse);
		// Any failure, such as a missing extra, is logged, and the screen stays open with nothing
		// shown.
		try {
			initViews();
			showPicture();
		} catch (Exception e) {
			System.out.print("ad");
			LogManager.e("BmpBrowseActivity", "onCreate", e);
		}
	}

	@SuppressWarnings("deprecation")
	private void showPicture() {
		pictureInfo = (PictureInfo) getIntent().getSerializableExtra(
				"PICTURE_INFO");
		// The rotation worked out from the stored orientation goes only to local loading; loading
		// by URL takes no degree.
		int degree = AlbumTools.getDegree(pictureInfo.orientation);
		if (pictureInfo.getPath() != null) {
			LogManager.d("BmpBrowseActivity", "getWidth="
					+ pictureInfo.getWidth() + "  getHeight=="
					+ pictureInfo.getHeight());
			// A tall picture fills the screen height and its width is scaled. For example, a
			// picture 1000 wide and 2000 tall on a screen 1920 high gets width 1920*1000/2000 =
			// 960. Multiplying before dividing keeps integer precision.
			if (pictureInfo.getHeight() > pictureInfo.getWidth()) {
				int width = YoujiApplication.mScreenHeight
						* pictureInfo.getWidth() / pictureInfo.getHeight();
				pictureView.getLayoutParams().height = YoujiApplication.mScreenHeight;
				pictureView.getLayoutParams().width = width;
				DataProvider.getInstance().getImgFromLocal(
						pictureInfo.getPath(), pictureView, null, width,
						YoujiApplication.mScreenHeight, degree, false);
			} else {
				// Otherwise the picture fills the screen width. For example, 4000x3000 on a
				// 1080-wide screen gives height 1080*3000/4000 = 810. A zero width throws
				// ArithmeticException here, and onCreate catches it.
				int height = YoujiApplication.mScreenWidth
						* pictureInfo.getHeight() / pictureInfo.getWidth();
				pictureView.getLayoutParams().height = height;
				pictureView.getLayoutParams().width = YoujiApplication.mScreenWidth;
				DataProvider.getInstance().getImgFromLocal(
						pictureInfo.getPath(), pictureView, null,
						YoujiApplication.mScreenWidth, height, degree, false);
			}
		} else {
			// Same sizing as above, but the image is fetched from the URL through getImage.
			if (pictureInfo.getHeight() > pictureInfo.getWidth()) {
				int width = YoujiApplication.mScreenHeight
						* pictureInfo.getWidth() / pictureInfo.getHeight();
				pictureView.getLayoutParams().height = YoujiApplication.mScreenHeight;
				pictureView.getLayoutParams().width = width;
				DataProvider.getInstance().getImage(pictureInfo.getUrl(),
						pictureView, 2, true, null, width,
						YoujiApplication.mScreenHeight);
			} else {
				int height = YoujiApplication.mScreenWidth
						* pictureInfo.getHeight() / pictureInfo.getWidth();
				pictureView.getLayoutParams().height = height;
				pictureView.getLayoutParams().width = YoujiApplication.mScreenWidth;
				DataProvider.getInstance().getImage(pictureInfo.getUrl(),
						pictureView, 2, true, null,
						YoujiApplication.mScreenWidth, height);
			}
		}

		String date = pictureInfo.getDateTime();
		// A string shorter than 16 characters leaves the date text unset. The substrings take
		// characters 5-6, 8-9 and 10-15, and string resources are inserted between the first two
		// parts.
		if (date != null && date.length() >= 16) {
			String mouth = date.substring(5, 7);
			String day = date.substring(8, 10);
			String time = date.substring(10, 16);
			String yue = getResources().getString(R.string.year);
			String ri = getResources().getString(R.string.day);
			dateTextView.setText(mouth + yue + day + ri + time);
		}
	}

	/**
	 * The view argument is not used.
	 */
	public static void start(Context context, PictureInfo pictureInfo, View view) {
		Intent intent = new Intent(context, BmpBrowseActivity.class);
		intent.putExtra("PICTURE_INFO", pictureInfo);
		context.startActivity(intent);
	}

	private void initViews() {
		pictureView = (ImageView) findViewById(R.id.picture);
		backView = (ImageView) findViewById(R.id.back);
		dateTextView = (TextView) findViewById(R.id.date);

		backView.setOnClickListener(BmpBrowseActivity.this);
		pictureView.setOnClickListener(BmpBrowseActivity.this);
	}

	@Override
	protected void onPause() {
		// Skipped after finish was called, so the player is released only when the screen is left
		// without finishing.
		if (!finished) {
			MusicPlayerTools.getInstance().release();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picture:
		case R.id.back:
			finish();
			break;
		}

	}

	@Override
	public void finish() {
		finished = true;
		super.finish();
	}

}
