/*
 * Plays a welcome screen: two image views cycle through scale and fade animations, background
 * music plays with a rotating icon that toggles it, and a start button opens HomeActivity.
 * onCreate registers a receiver for the com.youji.welcome.finish broadcast and finds the views,
 * then readConfig chooses bundled images or hands the JSON file to ConductFileListener. The
 * listener classes share the image index, bitmaps, paths and conduct info through the static
 * accessors. onDestroy unregisters the receiver, releases the player, raises KEY_SHWO_GUIDANCE by
 * one and recycles the bitmaps.
 */
package com.garnevex.youji;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.bean.ConductInfo;
import com.garnevex.youji.music.MusicPlayerTools;
import com.garnevex.youji.tools.UpdateFileTools;

import config.MyConfig;

import java.io.File;
import java.util.List;

import unnamed.WelcomeFinishReceiver;
import unnamed.GuidanceFadeListener;
import unnamed.GuidanceImageAnimatorListener;
import unnamed.ConductFileListener;

public class GuidanceActivity2 extends RootActivity implements View.OnClickListener {

	private ImageView firstImage, secondImage, floatingImage, rotatingImage;
	private Button startButton;
	
	/**
	 * Set in onDestroy and exposed to the listener classes through wasDestroyed.
	 */
	private boolean destroyed = false;
	
	/**
	 * loadImages fills all five slots on the resource path and only slot 0 otherwise;
	 * recycleBitmaps frees each non-null slot.
	 */
	private Bitmap[] bitmaps = new Bitmap[5];
	private Bitmap floatingBitmap = null;
	
	/**
	 * Index of the next bitmap to show; loadImages sets it to 2 after putting slots 0 and 1 on
	 * screen.
	 */
	private int imageIndex = 0;

	private boolean firstLaunch = true;

	private List<String> imagePaths = null;

	private ConductInfo conductInfo = null;

	private BroadcastReceiver finishReceiver = new WelcomeFinishReceiver(this);

	/**
	 * Set in onRestart so onResume can tell a return from the background from the first start.
	 */
	private boolean resumedFromBackground = false;

	/**
	 * Set once the user taps the rotating icon; from then on playBackgroundMusic returns without
	 * playing.
	 */
	private boolean musicDisabled = false;

	/**
	 * Records that onPause stopped the music, so onResume restarts only music this activity paused
	 * itself.
	 */
	private boolean pausedMusic = false;
	
	/**
	 * Guards startRotation so the rotate animation is not started twice.
	 */
	private boolean rotating = false;

	// Accessors used by the listener classes in the unnamed package
	public static int setImageIndex(GuidanceActivity2 activity, int index) {
		activity.imageIndex = index;
		return index;
	}

	public static ConductInfo getConductInfo(GuidanceActivity2 activity) {
		return activity.conductInfo;
	}

	public static ConductInfo setConductInfo(GuidanceActivity2 activity, ConductInfo info) {
		activity.conductInfo = info;
		return info;
	}

	public static List<String> setImagePaths(GuidanceActivity2 activity, List<String> paths) {
		activity.imagePaths = paths;
		return paths;
	}

	public static void runAlphaAnimation(GuidanceActivity2 activity, ImageView animateImage, ImageView loadImage, long durationTime, float fromAlpha, float toAlpha) {
		activity.startAlphaAnimation(animateImage, loadImage, durationTime, fromAlpha, toAlpha);
	}

	public static void runLoadImages(GuidanceActivity2 activity, boolean firstLaunch) {
		activity.loadImages(firstLaunch);
	}

	public static void runScaleAnimation(GuidanceActivity2 activity, ImageView animateImage, ImageView loadImage, long durationTime, float fromAlpha, float toAlpha) {
		activity.startScaleAnimation(animateImage, loadImage, durationTime, fromAlpha, toAlpha);
	}

	public static boolean wasDestroyed(GuidanceActivity2 activity) {
		return activity.destroyed;
	}

	public static boolean isFirstLaunch(GuidanceActivity2 activity) {
		return activity.firstLaunch;
	}

	public static int getImageIndex(GuidanceActivity2 activity) {
		return activity.imageIndex;
	}

	public static Bitmap[] getBitmaps(GuidanceActivity2 activity) {
		return activity.bitmaps;
	}

	// Returns the current index and then advances it
	public static int nextImageIndex(GuidanceActivity2 activity) {
		return activity.imageIndex++;
	}

	public static List<String> getImagePaths(GuidanceActivity2 activity) {
		return activity.imagePaths;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903062);
		registerFinishReceiver();
		initViews();
		readConfig();
	}

	private void registerFinishReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.youji.welcome.finish");
		registerReceiver(finishReceiver, intentFilter);
	}

	private void initViews() {
		firstImage = (ImageView) findViewById(R.id.image_1);
		secondImage = (ImageView) findViewById(R.id.image_2);
		floatingImage = (ImageView) findViewById(R.id.floating_image);
		rotatingImage = (ImageView) findViewById(R.id.rotating_image);
		startButton = (Button) findViewById(R.id.start_button);
		rotatingImage.setOnClickListener(this);
		startButton.setOnClickListener(this);
	}
	
	
	/**
	 * Stores the flag first, so isFirstLaunch reflects the branch taken. With firstLaunch or no
	 * paths, it decodes the floating image and all five bitmaps, shows slots 0 and 1 and plays the
	 * bundled music. Otherwise it plays the configured music and loads files under
	 * UpdateFileTools.mFilePath into both views, with bitmaps[0] passed along; the floating image
	 * and the button text come from conductInfo only when they are set.
	 */
	private void loadImages(boolean firstLaunch) {
		this.firstLaunch = firstLaunch;
		if (firstLaunch || imagePaths == null || imagePaths.isEmpty()) {
			floatingBitmap = BitmapTools.decodeResource(this, 2130837688);
			bitmaps[0] = BitmapTools.decodeResource(this, 2130837725);
			bitmaps[1] = BitmapTools.decodeResource(this, 2130837726);
			bitmaps[2] = BitmapTools.decodeResource(this, 2130837727);
			bitmaps[3] = BitmapTools.decodeResource(this, 2130837728);
			bitmaps[4] = BitmapTools.decodeResource(this, 2130837729);
			floatingImage.setImageBitmap(floatingBitmap);
			floatingImage.setVisibility(View.VISIBLE);
			firstImage.setImageBitmap(bitmaps[0]);
			secondImage.setImageBitmap(bitmaps[1]);
			imageIndex = 2;
			playBackgroundMusic(true);
		} else {
			playBackgroundMusic(false);
			bitmaps[0] = BitmapTools.decodeResource(this, 2130837725);
			if (conductInfo != null && conductInfo.floating_layer_image != null && !conductInfo.floating_layer_image.equals("")) {
				String path = UpdateFileTools.mFilePath + "/" + conductInfo.floating_layer_image;
				File fileName = new File(path);
				if (fileName.exists()) {
					DataProvider.getInstance().getImgFromLocal(path, floatingImage, null, 0, 0, 0, false);
					floatingImage.setVisibility(View.VISIBLE);
				} else {
					floatingImage.setVisibility(View.GONE);
				}
			} else {
				floatingImage.setVisibility(View.GONE);
			}
			if (conductInfo != null && conductInfo.tips != null && !conductInfo.tips.equals("")) {
				startButton.setText(conductInfo.tips);
			} 
			// This branch only runs with at least one path. One path, e.g. [a.jpg], puts a.jpg in
			// both views; with two or more, the first two paths fill the views.
			if (imagePaths.size() == 1) {
				DataProvider.getInstance().getImgFromLocal(UpdateFileTools.mFilePath + "/" + imagePaths.get(0), firstImage, bitmaps[0], 600, 800, 0, true);
				DataProvider.getInstance().getImgFromLocal(UpdateFileTools.mFilePath + "/" + imagePaths.get(0), secondImage, bitmaps[0], 600, 800, 0, true);
			} else {
				DataProvider.getInstance().getImgFromLocal(UpdateFileTools.mFilePath + "/" + imagePaths.get(0), firstImage, bitmaps[0], 600, 800, 0, true);
				DataProvider.getInstance().getImgFromLocal(UpdateFileTools.mFilePath + "/" + imagePaths.get(1), secondImage, bitmaps[0], 600, 800, 0, true);
			}
		}
	}

	private void readConfig() {
		// show_count 0 or a missing JSON file falls back to the bundled images. Otherwise this
		// method loads no images itself and gives the JSON path to FileManager.readFile with
		// ConductFileListener.
		int count = MyConfig.getNormalValue("show_count", 0);
		if (count == 0) {
			loadImages(true);
		} else {
			File jsonFile = new File(UpdateFileTools.mJsonPath);
			if (jsonFile == null || !jsonFile.exists()) {
				loadImages(true);
			} else {
				FileManager.readFile(UpdateFileTools.mJsonPath, new ConductFileListener(this));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the scale cycle on every resume, from 1.0 to 1.2 over 3000 ms, animating
		// firstImage and passing secondImage to the listener.
		startScaleAnimation(firstImage, secondImage, 3000, 1.0f, 1.2f);
		if (resumedFromBackground) {
			// playOrPause toggles, so this turns back on only the music that onPause stopped, and
			// the icon starts rotating again.
			if (pausedMusic) {
				pausedMusic = false;
				MusicPlayerTools.getInstance().playOrPause();
				startRotation();
			}
			resumedFromBackground = false;
		}
	}

	@Override
	protected void onRestart() {
		resumedFromBackground = true;
		super.onRestart();
	}

	@Override
	protected void onPause() {
		// Toggling only while something plays keeps onPause from starting music; pausedMusic
		// remembers the stop for onResume.
		if (MusicPlayerTools.getInstance().isPlaying()) {
			pausedMusic = true;
			MusicPlayerTools.getInstance().playOrPause();
			updateRotation(true);
		}
		
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		rotatingImage.clearAnimation();
		MusicPlayerTools.getInstance().release();
		// Adds one to KEY_SHWO_GUIDANCE, reading 0 when it is unset, e.g. 2 becomes 3.
		MyConfig.setNormalValue("KEY_SHWO_GUIDANCE", MyConfig.getNormalValue("KEY_SHWO_GUIDANCE", 0)+1);
		destroyed = true;
		firstImage.clearAnimation();
		secondImage.clearAnimation();
		recycleBitmaps();
		super.onDestroy();
	}

	/**
	 * The views drop their bitmaps before recycle, so they no longer draw a recycled bitmap.
	 */
	private void recycleBitmaps() {
		firstImage.setImageBitmap(null);
		secondImage.setImageBitmap(null);
		for (int i = 0; i < bitmaps.length; i++) {
			if (bitmaps[i] != null) {
				bitmaps[i].recycle();
			}
		}
	}
	
	/**
	 * Despite their names, fromAlpha and toAlpha are scale factors for both axes around the view's
	 * center, e.g. 1.0 to 1.2 grows the view by a fifth. fillAfter keeps the final scale, and
	 * GuidanceFadeListener gets both views.
	 */
	private void startScaleAnimation(final ImageView animateImage, ImageView loadImage, final long durationTime, float fromAlpha, float toAlpha) {
		AnimationSet as = new AnimationSet(false);
		Animation alphaAnimation = new ScaleAnimation(fromAlpha, toAlpha, fromAlpha, toAlpha, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		as.setInterpolator(new AccelerateDecelerateInterpolator());
		as.addAnimation(alphaAnimation);
		as.setFillAfter(true);
		as.setDuration(durationTime);
		as.setAnimationListener(new GuidanceFadeListener(this, animateImage, loadImage));
		animateImage.setAnimation(as);
		animateImage.startAnimation(as);
	}
	
	/**
	 * Animates the view's alpha property from fromAlpha to toAlpha over durationTime; the listener
	 * gets toAlpha and both views.
	 */
	private void startAlphaAnimation(ImageView animateImage, ImageView loadImage, final long durationTime, float fromAlpha, float toAlpha) {
		AnimatorSet as = new AnimatorSet();
		as.play(ObjectAnimator.ofFloat(animateImage, "alpha", fromAlpha, toAlpha));
		as.setDuration(durationTime).start();
		as.addListener(new GuidanceImageAnimatorListener(this, toAlpha, animateImage, loadImage));
	}
	
	/**
	 * Returns at once if music is playing or the user turned it off. The configured file under
	 * mFilePath is used only when not firstLaunch and conductInfo names one; in every other case
	 * the bundled track plays, and both branches start the rotation.
	 */
	private void playBackgroundMusic(boolean firstLaunch) {
		if (MusicPlayerTools.getInstance().isPlaying() || musicDisabled) {
			return;
		}
		
		if (!firstLaunch && conductInfo != null && conductInfo.background_music != null && !conductInfo.background_music.equals("") && !MusicPlayerTools.getInstance().isPlaying()) {
			String musicName = UpdateFileTools.mFilePath + "/" + conductInfo.background_music;
			MusicPlayerTools.getInstance().playMusic(getApplicationContext(), musicName);
			startRotation();
		} else {
			MusicPlayerTools.getInstance().playMusicByResId(getApplicationContext(), 2131099649);
			startRotation();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rotating_image:
			// Toggles rotation and playback together and sets musicDisabled, so later
			// playBackgroundMusic calls return without playing.
			updateRotation(false);
			MusicPlayerTools.getInstance().playOrPause();
			musicDisabled = true;
			break;

		case R.id.start_button:
			jumpToMainActivity();
			break;
		}
	}

	/**
	 * Unlike the method of the same name in GuidanceActivity, this writes no config value before
	 * leaving.
	 */
	public void jumpToMainActivity() {
		startActivity(new Intent(this, HomeActivity.class));
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}
	
	/**
	 * true always stops the rotation; false flips it, stopping it while rotating and starting it
	 * otherwise.
	 */
	private void updateRotation(boolean immediately) {
		if(immediately) {
			rotating = false;
			rotatingImage.clearAnimation();
		} else {
			if (rotating) {
				rotating = false;
				rotatingImage.clearAnimation();
			} else {
				startRotation();
			}
		}
	}
	
	
	private void startRotation() {
		if (!rotating) {
			rotating = true;
			AnimationTools.rotateView(rotatingImage, 2000, 0, 360);
		}
	}
}
