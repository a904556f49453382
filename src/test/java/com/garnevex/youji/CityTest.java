/*
 * Tests of the city shown on Home: one from a fixed location, and one picked by hand from province
 * and city lists. Each test resets the server, sets coordinates, launches Home and waits until
 * LocationManager.recognize_city is non-empty. The camera button's visibility is checked against
 * that list. A city is picked through SwitchCityActivity, which starts SelectProCityActivity for a
 * result. pick opens that list, taps the row and hands its result back to the switch screen by
 * hand.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.garnevex.youji.login.LocationManager;

/** The city of the phone's fix, and a city picked by hand. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /**
     * The fix's city shows in the top bar and is kept in the settings; the camera button shows
     * once the server has named the recognised cities, and not in a city it hasn't.
     */
    @Test
    public void theFixsCityShowsAndTheCameraOnlyInARecognisedCity() {
        AppRun.freshServer();
        // The field is static and outlives a test, so it is cleared first. The wait below then
        // passes only once this run has filled it again.
        LocationManager.recognize_city = null;
        AppRun.setLocation(30.2741, 120.1551);
        HomeActivity home = AppRun.launchToHome().get();
        assertEquals("杭州市", ((TextView) home.findViewById(R.id.city_tv)).getText().toString());
        // The location also keeps the area code of the city it resolved.
        assertEquals("0571", LocationManager.getLocation().areacode);

        AppRun.waitFor("the recognised cities of the update answer",
                () -> LocationManager.recognize_city != null && !LocationManager.recognize_city.isEmpty());
        // Called after the wait, so Home comes back with the recognised cities already known
        // before the camera button is checked.
        AppRun.comeBack(home);
        View camera = home.findViewById(R.id.camera_btn);
        assertEquals(View.VISIBLE, camera.getVisibility());
        camera.performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A second launch at other coordinates gives a city outside the recognised list, so the
        // camera button is gone.
        AppRun.setLocation(30.5728, 104.0668);
        HomeActivity inChengdu = AppRun.launchToHome().get();
        assertEquals("成都市", ((TextView) inChengdu.findViewById(R.id.city_tv)).getText().toString());
        assertEquals(View.GONE, inChengdu.findViewById(R.id.camera_btn).getVisibility());
    }

    /**
     * A city before its province is refused; province and city from the server's lists: Home's
     * city, camera and events follow.
     */
    @Test
    public void aCityPickedByHandDrivesTheCameraAndTheEvents() {
        AppRun.freshServer();
        AppRun.setLocation(30.5728, 104.0668);
        HomeActivity home = AppRun.launchToHome().get();
        AppRun.waitFor("the recognised cities of the update answer",
                () -> LocationManager.recognize_city != null && !LocationManager.recognize_city.isEmpty());
        home.findViewById(R.id.city_tv).performClick();
        SwitchCityActivity switchCity = AppRun.next(home);
        ShadowActivity shadow = shadowOf(switchCity);

        switchCity.findViewById(R.id.select_city_layout).performClick();
        // Tapping the city before any province shows this toast and starts no list.
        assertEquals("请先选择省", AppRun.lastToast());
        // Lets pending work such as the toast run before the next tap.
        AppRun.runFor(100);
        switchCity.findViewById(R.id.select_province_layout).performClick();
        // getNextStartedActivityForResult takes the request the province tap just made, so each
        // pick must follow its own tap.
        pick(switchCity, shadow.getNextStartedActivityForResult(), "云南省");
        assertEquals("云南省", ((TextView) switchCity.findViewById(R.id.selected_province)).getText().toString());
        AppRun.runFor(100);
        switchCity.findViewById(R.id.select_city_layout).performClick();
        pick(switchCity, shadow.getNextStartedActivityForResult(), "丽江市");
        // Picking the city finishes the switch screen; no confirm step is needed.
        assertEquals(true, switchCity.isFinishing());

        AppRun.comeBack(home);
        // Once Home comes back, the hand-picked city replaces the located one, and the camera
        // button shows for it.
        assertEquals("丽江市", ((TextView) home.findViewById(R.id.city_tv)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.camera_btn).getVisibility());
        home.findViewById(R.id.tab_three_tv).performClick();
        // The events tab lists events of the picked city.
        AppRun.waitFor("Lijiang's event on the events tab",
                () -> AppRun.findText(home.findViewById(R.id.act_list), "丽江古城摄影团") != null);
    }

    /** Opens the list that the switch screen asked for, taps the row, hands its answer back. */
    private static void pick(Activity switchCity, ShadowActivity.IntentForResult asked, String row) {
        SelectProCityActivity list = AppRun.open(asked.intent);
        // Waits for the row text anywhere under list_root, then finds the same text inside the
        // list itself.
        AppRun.waitFor(row + " in the list", () -> AppRun.findText(list.findViewById(R.id.list_root), row) != null);
        ListView rows = list.findViewById(android.R.id.list);
        TextView item = AppRun.findText(rows, row);
        // The position comes from the row's view, and the item id from the adapter, as a real
        // click would pass them.
        int position = rows.getPositionForView(item);
        rows.performItemClick(item, position, rows.getItemIdAtPosition(position));
        assertNotNull(shadowOf(list).getResultIntent());
        // The list's result is given to the switch screen under the intent it asked with.
        shadowOf(switchCity).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }
}
