package com.garnevex.youji;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.garnevex.youji.server.YoujiServer;

/**
 * Test helper: drives the app as a user would, with the replacement server in-process. Network
 * replies come from background threads onto the main looper, so waits idle the looper.
 */
public final class AppRun {
    private AppRun() {
    }

    /** server_url of the app's setting (src/main/assets/common.properties). */
    public static String settingServer() {
        java.util.Properties p = new java.util.Properties();
        try (java.io.InputStream in = new java.io.FileInputStream("src/main/assets/common.properties")) {
            p.load(in);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return p.getProperty("server_url").trim();
    }

    /**
     * The server with its seed data again (changes of earlier tests gone). Also lets ButterKnife's
     * click listeners take clicks again: their debounce flag is static and is set back by a
     * runnable on the main looper, which Robolectric drops between tests.
     */
    public static void freshServer() {
        YoujiServer.reset();
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds, or fails after a few seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on for the given time (the app's own delays). */
    public static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the screen that a started Intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        assertNotNull("a screen was started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen that an activity started last, opened. */
    public static <T extends Activity> T next(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /**
     * From the launcher to Home, as a user starts the app (a new process: the splash's
     * once-a-process work, which an earlier test of the JVM marked done, runs again), through the
     * first-run intro's "start" when it shows: Home's controller.
     */
    public static ActivityController<HomeActivity> launchToHome() {
        WelcomeActivity.isInted = false;
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        runFor(2500);
        Intent home = shadowOf(welcome).getNextStartedActivity();
        if (home.getComponent().getClassName().equals(VerticalPlayActivity.class.getName())) {
            VerticalPlayActivity intro = open(home);
            intro.findViewById(R.id.start_experience_tv).performClick();
            home = shadowOf(intro).getNextStartedActivity();
        }
        return Robolectric.buildActivity(HomeActivity.class, home).setup();
    }

    /** The text of the last toast: the app's own (ToastUtil's view) or a plain one. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView own = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_content);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Sets the phone's location fix as a phone would have it. */
    public static void setLocation(double latitude, double longitude) {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).simulateLocation(l);
        }
    }

    /** Types text into a screen's field as a user would: the field takes the focus first. */
    public static void type(Activity activity, int fieldId, String text) {
        TextView field = activity.findViewById(fieldId);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** The user comes back to the screen from another one (it pauses and resumes). */
    public static void comeBack(Activity activity) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root whose text is the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
