/*
 * Drives a fresh install from the launcher intent through the splash and the intro's start button
 * to Home. It then checks that Home's first tab shows a note the server publishes, that the pager
 * stays on tab 0, and that the city label follows the location set before launch.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;

/** The start: the launcher's WelcomeActivity runs on through the first-run intro to Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherRunsOnToHomeWithTheServersTravelNotes() {
        // The server and the location are set before the launch, so the city Home shows comes from
        // these coordinates.
        AppRun.freshServer();
        AppRun.setLocation(30.2741, 120.1551);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = AppRun.open(launch);

        // 2500 ms lets the splash's wait run out before the intro is taken as the next activity.
        AppRun.runFor(2500);
        VerticalPlayActivity intro = AppRun.next(welcome);
        intro.findViewById(R.id.start_experience_tv).performClick();
        HomeActivity home = AppRun.next(intro);

        // the feed of tab 0: the notes the server publishes
        java.util.List<JsonObject> feed = YoujiServer.store().where("notes",
                n -> n.get("published").getAsInt() == 1 || n.get("is_contribute").getAsInt() == 1);
        assertTrue(feed.size() > 0);
        // Any one title is enough: the test does not fix which published note is drawn first.
        AppRun.waitFor("a note of the server's feed on tab 0", () -> feed.stream().anyMatch(
                n -> AppRun.findText(home.findViewById(R.id.main_pager_view), n.get("title").getAsString()) != null));
        assertEquals(0, ((android.support.v4.view.ViewPager) home.findViewById(R.id.main_pager_view)).getCurrentItem());
        assertTrue(((android.widget.TextView) home.findViewById(R.id.city_tv)).getText().toString().startsWith("杭州"));
    }
}
