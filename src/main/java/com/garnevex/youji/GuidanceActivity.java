/*
 * Runs a two-page onboarding pager with indicator views and records progress under
 * KEY_SHWO_GUIDANCE: onResume writes 1, and jumpToMainActivity writes 2 before opening
 * HomeActivity and finishing. onCreate builds the fragment list before findViews, because
 * initViewPager hands that list to the adapter. The page change listener reaches the indicators
 * through the static getters. A back key press may first clear the locally loaded albums, photos
 * and picture infos.
 */
package com.garnevex.youji;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.FragmentAdapter;
import com.garnevex.youji.fragment.GuidanceFragment1;
import com.garnevex.youji.fragment.GuidanceFragment2;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.tools.LoadSystemAlbum;

import config.MyConfig;

import java.util.ArrayList;

import unnamed.GuidancePageChangeListener;

public class GuidanceActivity extends RootFragmentActivity {

	public static final int FRAGMENT_ONE = 0x00;
	public static final int FRAGMENT_TWO = 0x01;
	
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	
	private View firstIndicator, secondIndicator;
	
	
	/**
	 * Built with the activity before onCreate runs; the indicators it can read through the getters
	 * are set only in findViews.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new GuidancePageChangeListener(this);

	// Accessors used by the listener classes in the unnamed package
	public static View getSecondIndicator(GuidanceActivity activity) {
		return activity.secondIndicator;
	}

	public static View getFirstIndicator(GuidanceActivity activity) {
		return activity.firstIndicator;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903061);
		// A failure while building fragments or views is logged, and the activity stays open with
		// whatever was set.
		try {
			initFragments();
			findViews();
		} catch (Exception e) {
			LogManager.e("GuidanceActivity", "onCreate", e);
		}
		
	}

	private void findViews() {
		firstIndicator = findViewById(R.id.first_indicator);
		secondIndicator = findViewById(R.id.second_indicator);
		// Called after both indicators are found, so they exist before the pager can report a page
		// change.
		initViewPager();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			MobclickAgent.onResume(this);
			// Marks guidance as seen on every resume; jumpToMainActivity later raises the value to
			// 2.
			MyConfig.setNormalValue("KEY_SHWO_GUIDANCE", 1);
		} catch (Exception e) {
			LogManager.e("GuidanceActivity", "onCreate", e);
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initFragments() {
		fragments = new ArrayList<Fragment>();
		GuidanceFragment1 guidanceFragment1 = new GuidanceFragment1();
		fragments.add(guidanceFragment1);
		GuidanceFragment2 guidanceFragment2 = new GuidanceFragment2();
		fragments.add(guidanceFragment2);
	}
	
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.guidance_viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
		// A limit of 2 keeps both pages alive at once.
		viewPager.setOffscreenPageLimit(2);
	}
	
	public void jumpToMainActivity() {
		MyConfig.setNormalValue("KEY_SHWO_GUIDANCE", 2);
		startActivity(new Intent(this, HomeActivity.class));
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		// Only ACTION_DOWN is handled, so one back press clears at most once, and the event is
		// always passed to super, so back keeps its normal handling.
		if(action == KeyEvent.ACTION_DOWN) {
			int keyCode = event.getKeyCode();
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				clearLocalData();
				break;

			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	private void clearLocalData() {
		
		// Clears only when the loader's current count equals its max, e.g. max 40 and current 40
		// clears everything, while current 39 leaves the data in place. LAST_LOAD_TIME is reset to
		// 0 as well.
		if(LoadSystemAlbum.getInstance().getMaxCount() == LoadSystemAlbum.getInstance().getCurrentCount()) {
			
			YJLocal.getInstance().delAllAlbums();
			YJLocal.getInstance().delAllPhotos();
			YJLocal.getInstance().delAllPictureInfos();
			
			LoadSystemAlbum.getInstance().clear();
			
			MyConfig.setNormalValue("LAST_LOAD_TIME", 0L);
			
		}
		
	}
}
