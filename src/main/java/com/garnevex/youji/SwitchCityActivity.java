/*
 * Lets the user set the city in one of two ways: relocate through the AMap location proxy, or pick
 * a province and then a city in SelectProCityActivity. Relocation is paired with a timeout
 * Runnable posted on timeoutHandler, and both SwitchCityLocationListener and SwitchCityTimeoutTask
 * are built with this activity. A city result saves the area, sets key_manual_location and
 * finishes, while relocating clears that flag. The static methods at the end expose the fix, the
 * timeout pair, stopLocation and the label refresh to code outside the class.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.bean.Area;
import com.garnevex.youji.login.LocationManager;

import config.MyConfig;

import unnamed.SwitchCityLocationListener;
import unnamed.SwitchCityTimeoutTask;

/**
 * 切换城市: 重新定位，或先选省再选市。城市经 LocationManager 保存，首页 onResume 时读取。
 */
public class SwitchCityActivity extends RootActivity {
	@InjectView(R.id.location_tv)
	TextView locationTv;
	@InjectView(R.id.selected_province)
	TextView selectedProvince;
	@InjectView(R.id.selected_city)
	TextView selectedCity;

	/**
	 * Set by the province result; the city picker cannot open until it is set, and it receives
	 * this area's id.
	 */
	private Area mProvince;
	/**
	 * Non-null only while a location request is active.
	 */
	private LocationManagerProxy locationProxy;
	/** 本次定位的结果，超时任务据此判断是否已定位成功 */
	private AMapLocation location;
	private AMapLocationListener locationListener = new SwitchCityLocationListener(this);
	private Handler timeoutHandler = new Handler();
	private Runnable timeoutRunnable = new SwitchCityTimeoutTask(this);

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, SwitchCityActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_city);
		ButterKnife.inject(this);
		setTextTitle(getString(R.string.switch_city), null);
		updateLocationText();
	}

	@OnClick({ R.id.re_location_layout, R.id.select_province_layout, R.id.select_city_layout })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_location_layout:
			startLocation();
			break;
		case R.id.select_province_layout:
			SelectProCityActivity.start(this, null);
			break;
		case R.id.select_city_layout:
			// Without a province only a toast is shown, because the city picker is started with
			// the province id.
			if (mProvince != null)
				SelectProCityActivity.start(this, mProvince.getId());
			else
				ToastUtil.showToast(getApplicationContext(), "请先选择省");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves the province, the city and the saved location
		// unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		Area area = (Area) data.getSerializableExtra("data");
		if (requestCode == SelectProCityActivity.FOR_PROVINCE) {
			mProvince = area;
			selectedProvince.setText(area.getCname());
			// A new province clears the city shown for the previous one.
			selectedCity.setText("");
		} else if (requestCode == SelectProCityActivity.FOR_CITY) {
			// 手动选择的城市，首页不再自动定位
			stopLocation();
			// Saved through LocationManager, the same store that updateLocationText reads.
			LocationManager.saveLocation(area);
			MyConfig.setNormalValue("key_manual_location", true);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending timeout so it cannot run after destruction, then releases any active
		// request.
		timeoutHandler.removeCallbacks(timeoutRunnable);
		stopLocation();
		super.onDestroy();
	}

	/**
	 * 重新定位，12秒内没有结果则停止；之后首页也恢复自动定位
	 */
	private void startLocation() {
		// Clearing the earlier request and timeout first leaves only one of each pending after
		// repeated taps.
		timeoutHandler.removeCallbacks(timeoutRunnable);
		stopLocation();
		// Cleared so that a fix from an earlier attempt cannot satisfy the new timeout check.
		location = null;
		MyConfig.setNormalValue("key_manual_location", false);
		// Overrides the saved-city text that stopLocation has just written.
		locationTv.setText(R.string.switch_city_locating);
		locationProxy = LocationManagerProxy.getInstance(this);
		locationProxy.setGpsEnable(true);
		locationProxy.requestLocationData("lbs", -1, 10, locationListener);
		timeoutHandler.postDelayed(timeoutRunnable, 12000);
	}

	private void stopLocation() {
		// With no request active, only the label is refreshed.
		if (locationProxy != null) {
			locationProxy.removeUpdates(locationListener);
			locationProxy.destroy();
		}
		locationProxy = null;
		updateLocationText();
	}

	private void updateLocationText() {
		Area area = LocationManager.getLocation();
		locationTv.setText(area != null ? area.getCname() : getString(R.string.switch_city_none));
	}

	public static void setLocation(SwitchCityActivity activity, AMapLocation location) {
		activity.location = location;
	}

	public static AMapLocation getLocation(SwitchCityActivity activity) {
		return activity.location;
	}

	public static Handler getTimeoutHandler(SwitchCityActivity activity) {
		return activity.timeoutHandler;
	}

	public static Runnable getTimeoutRunnable(SwitchCityActivity activity) {
		return activity.timeoutRunnable;
	}

	public static void callStopLocating(SwitchCityActivity activity) {
		activity.stopLocation();
	}

	public static void callUpdateLocationText(SwitchCityActivity activity) {
		activity.updateLocationText();
	}
}
