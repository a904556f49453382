package com.garnevex.youji.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.garnevex.youji.AppRun;
import com.garnevex.youji.server.YoujiServer;

/**
 * The app's start: the replacement server in-process on the port of the app's setting, the
 * Application from the manifest, then the launcher activity (or -Dactivity=ClassName), run on as
 * the app runs on (WelcomeActivity's handler to the intro or Home). Each screen it shows is printed
 * (activity, view tree with resource names and texts) and drawn to target/launch/<Activity>.png.
 * The phone's location fix is set as a phone would have it (Hangzhou), through Robolectric.
 *
 *   mvn -q test-compile exec:exec@launch [-Dactivity=com.garnevex.youji.ScoreActivity] [-Dtap=id_name] [-Dphotos=N]
 *
 * Robolectric only runs inside a JUnit runner, so main() drives JUnit itself; the class name does
 * not end in "Test", so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric leaves its non-daemon "SDK 35 Main Thread" running: exit explicitly
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("qualifiers");
        if (qualifiers != null && !qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        // native graphics loads on this thread, before any of the app's threads can be the first
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).recycle();
        YoujiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // -Dphotos=N: N photos in the phone's gallery, taken this morning in Hangzhou
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (int i = 0; i < Integer.getInteger("photos", 0); i++) {
            AppRun.addPhoto("Camera", today + " 0" + (i % 10) + ":" + (10 + i / 10), "30.2741", "120.1551");
        }
        System.out.println("application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        setLocation(app, 30.2741, 120.1551);

        Intent intent;
        String wanted = System.getProperty("activity");
        if (wanted != null && !wanted.isEmpty()) {
            intent = new Intent().setClassName(app, wanted);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        Set<String> shown = new HashSet<>();
        while (intent != null && shown.add(intent.getComponent().getClassName())) {
            intent = show(intent);
        }
    }

    /** Shows one screen, lets it run for a few seconds, and returns the screen it started, if any. */
    @SuppressWarnings("unchecked")
    private static Intent show(Intent intent) throws Exception {
        String cls = intent.getComponent().getClassName();
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(cls), intent).setup().get();
        Intent next = null;
        boolean tapped = false;
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50); // network replies arrive from background threads
            next = shadowOf(a).getNextStartedActivity();
            if (next == null && i == 30 && !tapped) {
                // a screen that waits for the user: tap its button as a person would
                // (-Dtap=id_name; by default the intro's "start")
                int id = a.getResources().getIdentifier(System.getProperty("tap", ""), "id", a.getPackageName());
                View button = id == 0 ? null : a.findViewById(id);
                if (button != null) {
                    System.out.println("tap: " + a.getResources().getResourceEntryName(id));
                    button.performClick();
                    tapped = true;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        View decor = a.getWindow().getDecorView();
        System.out.println("activity: " + cls + ", window " + decor.getWidth() + "x" + decor.getHeight());
        dump(a.findViewById(android.R.id.content), "  ");
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/launch/" + a.getClass().getSimpleName() + ".png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out);
        if (next != null) System.out.println("started: " + next);
        return next == null || next.getComponent() == null ? null : next;
    }

    static void setLocation(Context context, double latitude, double longitude) {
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

    private static void dump(View v, String indent) {
        if (v == null) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " @" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = String.format(" (0x%08x)", v.getId());
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String vis = v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + vis
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
