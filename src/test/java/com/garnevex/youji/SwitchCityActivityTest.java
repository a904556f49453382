package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garnevex.youji.bean.Area;
import com.garnevex.youji.login.LocationManager;

import config.MyConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SwitchCityActivityTest {

	/**
	 * From Home's city: a province, then one of its cities; back on Home the city shows, and Home
	 * no longer locates by itself.
	 */
	@Test
	public void theChosenCityIsWhatHomeShowsWhenItComesBack() {
		AppRun.freshServer();
		ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = homeController.get();
		home.findViewById(R.id.city_tv).performClick();
		SwitchCityActivity activity = AppRun.next(home);
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.select_province_layout).performClick();
		ShadowActivity.IntentForResult toProvince = shadow.getNextStartedActivityForResult();
		assertEquals(SelectProCityActivity.FOR_PROVINCE, toProvince.requestCode);
		shadow.receiveResult(toProvince.intent, Activity.RESULT_OK, new Intent().putExtra("data", area("33", "浙江", null)));
		AppRun.runFor(100);

		activity.findViewById(R.id.select_city_layout).performClick();
		AppRun.runFor(100);
		ShadowActivity.IntentForResult toCity = shadow.getNextStartedActivityForResult();
		assertEquals(SelectProCityActivity.FOR_CITY, toCity.requestCode);
		assertEquals("33", toCity.intent.getStringExtra("id"));
		shadow.receiveResult(toCity.intent, Activity.RESULT_OK, new Intent().putExtra("data", area("3301", "杭州", "0571")));
		assertTrue(activity.isFinishing());

		homeController.pause().resume();
		assertEquals("杭州", ((TextView) home.findViewById(R.id.city_tv)).getText().toString());
		assertEquals("0571", LocationManager.getLocation().areacode);
		assertTrue(MyConfig.getNormalValue("key_manual_location", false));
	}

	/**
	 * Relocating saves the city of the phone's fix and lets Home locate again on its next start.
	 */
	@Test
	public void relocatingSavesTheCityOfTheFix() {
		MyConfig.setNormalValue("key_manual_location", true);
		AppRun.setLocation(30.27, 120.15);
		SwitchCityActivity activity = Robolectric.buildActivity(SwitchCityActivity.class).setup().get();

		activity.findViewById(R.id.re_location_layout).performClick();
		AppRun.runFor(100);

		assertEquals("杭州市", LocationManager.getLocation().getCname());
		assertEquals("0571", LocationManager.getLocation().areacode);
		assertEquals("杭州市", ((TextView) activity.findViewById(R.id.location_tv)).getText().toString());
		assertFalse(MyConfig.getNormalValue("key_manual_location", true));
	}

	private static Area area(String id, String cname, String areacode) {
		Area area = new Area();
		area.id = id;
		area.cname = cname;
		area.areacode = areacode;
		return area;
	}
}
