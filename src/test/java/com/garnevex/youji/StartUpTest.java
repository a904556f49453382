/*
 * Checks the app's first screens under Robolectric: how the splash prepares the app and chooses
 * between the intro and Home, and how the intro video plays once it has a surface and a registered
 * media duration. It also checks Home's tab bar, its publish button and its double-back exit. Each
 * test starts from a fresh server. Two private helpers compute colour contrast, so the tab test
 * can check that the tab labels stay readable.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.garnevex.common.play.PlayControl;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumType;

/** The splash, the first-run intro video, and Home's shell. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * The splash shows the version, asks the launcher for a shortcut, loads the bundled album
     * templates and scans the phone's photos, then goes on to the intro; the next launch goes
     * straight to Home.
     */
    @Test
    public void splashPreparesTheAppAndOnlyTheFirstLaunchShowsTheIntro() throws Exception {
        AppRun.freshServer();
        // App-wide static state survives between tests in one process, so the first-run flag and
        // the photo list are reset here. Otherwise the scan could count photos from an earlier
        // test, or the intro might be skipped.
        WelcomeActivity.isInted = false;
        YoujiApplication.mPhotoInfoList.clear();
        String photo = AppRun.addPhoto("Camera", "2024-05-01 09:00", null, null);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        WelcomeActivity welcome = AppRun.open(launch);
        assertEquals("V 3.2.3", ((TextView) welcome.findViewById(R.id.actvity_version)).getText().toString());
        // The shortcut request goes out as a broadcast, so it is found among the intents the
        // shadow application recorded.
        Intent shortcut = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).findFirst().get();
        assertEquals(app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The templates and the photo scan finish in the background. Four types and exactly the
        // one photo added above mean both are done.
        AppRun.waitFor("the bundled templates and the phone's photo", () -> typeNames().size() == 4
                && YJLocal.getInstance().getAllPhotos("DESC").size() == 1);
        assertTrue(typeNames().containsAll(List.of("情侣", "旅行", "亲子", "大图")));
        assertEquals(photo, YJLocal.getInstance().getAllPhotos("DESC").get(0).path_absolute);

        AppRun.runFor(2500);
        assertTrue(AppRun.next(welcome) instanceof VerticalPlayActivity);
        assertTrue(welcome.isFinishing());

        // The same launch intent again: the first run is now remembered, so after the same wait
        // the splash goes to Home instead of the intro.
        WelcomeActivity again = AppRun.open(launch);
        AppRun.runFor(2500);
        assertTrue(AppRun.next(again) instanceof HomeActivity);
    }

    private static List<String> typeNames() {
        List<String> names = new ArrayList<>();
        for (AlbumType type : YJLocal.getInstance().getAlbumTypes()) {
            names.add(type.name);
        }
        return names;
    }

    /** The intro plays the bundled video once its surface is there; its end opens Home. */
    @Test
    public void introVideoPlaysAndItsEndOpensHome() {
        AppRun.freshServer();
        // The bundled raw video is registered with the shadow media player below; MediaInfo(5000,
        // 0) gives it a five-second duration and no preparation delay.
        Application app = RuntimeEnvironment.getApplication();
        // the phone's decoder knows the bundled video: five seconds
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.pictures)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        WelcomeActivity welcome = AppRun.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppRun.runFor(2500);
        VerticalPlayActivity intro = AppRun.next(welcome);
        SurfaceView surface = intro.findViewById(R.id.surfaceview);
        // Nothing creates a surface under Robolectric, so each callback the activity registered is
        // told by hand that the surface exists, which is what starts playback.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        AppRun.runFor(100);
        assertTrue(PlayControl.getInstance().isPlaying());
        assertEquals(5000, PlayControl.getInstance().getDuration());

        // 5000 ms covers the whole registered duration, so completion fires and opens Home.
        AppRun.runFor(5000);
        assertTrue(AppRun.next(intro) instanceof HomeActivity);
        assertTrue(intro.isFinishing());
    }

    /** The contrast of two colours as WCAG reckons it: 1 (the same) to 21 (black on white). */
    private static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        // Worked example: white has luminance 1 and black 0, so (1 + 0.05) / (0 + 0.05) = 21. The
        // 0.05 keeps the ratio finite when one colour is black.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        double l = 0;
        for (int i = 0; i < 3; i++) {
            double c = channels[i] / 255.0;
            // Each channel is linearised first: 10/255 ≈ 0.0392 is under 0.03928 and becomes ≈
            // 0.0030, while 255 gives 1. The weights sum to 1, so white's luminance is exactly 1.
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /** The four tabs switch the pages and the title; publish opens the photo picker; two backs exit. */
    @Test
    public void homeTabsPublishAndTwoBacksToExit() {
        AppRun.freshServer();
        HomeActivity home = AppRun.launchToHome().get();
        ViewPager pager = home.findViewById(R.id.main_pager_view);
        TextView title = home.findViewById(R.id.center_title_tv);
        // The tabs are clicked starting from the second, so each click moves the pager. Clicking
        // tab_two_tv selects page (0 + 1) % 4 = 1, and the last click, tab_one_tv, returns to page
        // 0.
        int[] tabs = {R.id.tab_two_tv, R.id.tab_three_tv, R.id.tab_four_tv, R.id.tab_one_tv};
        String[] titles = {"世界", "活动", "我的", "游记"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            assertEquals((i + 1) % 4, pager.getCurrentItem());
            assertEquals(titles[i], title.getText().toString());
            // both labels readable on their backgrounds, and the selected one's told apart
            TextView selected = home.findViewById(tabs[i]);
            // (i + 3) % 4 is the tab clicked just before; for i = 0 it is the first tab, selected
            // when Home opened, and it must look unselected again.
            TextView left = home.findViewById(tabs[(i + 3) % 4]);
            int background = ((ColorDrawable) selected.getBackground()).getColor();
            // Both labels need a contrast of at least 4.5 against their own backgrounds.
            assertTrue(contrast(selected.getCurrentTextColor(), background) >= 4.5);
            assertTrue(contrast(left.getCurrentTextColor(), ((ColorDrawable) left.getBackground()).getColor()) >= 4.5);
            assertNotEquals(((ColorDrawable) left.getBackground()).getColor(), background);
        }

        home.findViewById(R.id.publish_btn).performClick();
        assertEquals(SelectPhotoActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // One ACTION_DOWN event is sent twice. The first press only shows the exit hint toast, and
        // the second finishes Home.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals(home.getString(R.string.double_click_to_show_exit_dialog), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }
}
