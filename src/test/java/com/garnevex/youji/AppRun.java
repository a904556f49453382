package com.garnevex.youji;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import com.garnevex.youji.server.YoujiServer;
import com.garnevex.youji.tools.LeftMenuHelper;

/**
 * Test helper: drives the app as a user would, with the replacement server in-process. Network
 * replies come from background threads onto the main looper, so waits idle the looper.
 */
@SuppressWarnings("unchecked")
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
     * A fresh start for a test: the background work of earlier tests ended and its answers, which
     * would reach this test's main looper, dropped; the app's flags that such an answer would have
     * set back (the day's sign-in and the photo grouping in flight) set back; the server with its
     * seed data again (changes of earlier tests gone). Also lets ButterKnife's click listeners take
     * clicks again: their debounce flag is static and is set back by a runnable on the main looper,
     * which Robolectric drops between tests.
     */
    public static void freshServer() {
        settle();
        setStatic("com.garnevex.youji.tools.SignTools", "isSigning", false);
        setField(com.garnevex.youji.tools.LoadSystemAlbum.getInstance(), "isLoading", false);
        // screens of earlier tests, never destroyed, would still hear this test's logins
        ((List<?>) getStatic("com.garnevex.youji.login.UserManager", "listeners")).clear();
        YoujiServer.reset();
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    /**
     * Robolectric calls this as it sets up each test, before the setup runs the main looper: the
     * background work that the previous test left running ends first, and its answers are dropped,
     * so none of them runs in the new test's setup, where the application is not there yet
     * (registered in META-INF/services). The JVM's first test finds no main looper yet.
     */
    public static class Settle implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            if (Looper.getMainLooper() != null) {
                settle();
            }
        }
    }

    /**
     * An activity's current focus is its window's focused view, as Android answers it (Robolectric's
     * own answers only what a test set). Named in robolectric.properties.
     */
    @Implements(Activity.class)
    public static class WindowFocus extends ShadowActivity {
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected View getCurrentFocus() {
            return activity.getWindow().getCurrentFocus();
        }
    }

    /**
     * Waits until the app's background pools (requests, images, database tasks, downloads,
     * AsyncTasks) have run every task, then drops what they posted to the main looper.
     */
    private static void settle() {
        List<Executor> pools = new ArrayList<>();
        pools.addAll(((Map<String, ExecutorService>) getStatic("com.garnevex.common.pool.ThreadPoolManager", "POOLS")).values());
        pools.addAll(((Map<String, ExecutorService>) getStatic("com.garnevex.common.task.MyAsyncTaskHandler", "POOLS")).values());
        for (Object manager : ((Map<String, ?>) getStatic("com.garnevex.common.download.DownUpManager", "MANAGERS")).values()) {
            pools.add((Executor) getField(manager, "executor"));
        }
        pools.add(AsyncTask.THREAD_POOL_EXECUTOR);
        long end = System.currentTimeMillis() + 20000;
        for (Executor pool : pools) {
            if (pool instanceof ThreadPoolExecutor) {
                ThreadPoolExecutor p = (ThreadPoolExecutor) pool;
                while ((p.getActiveCount() > 0 || !p.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                    sleep(5);
                }
            } else {
                // one thread: a task queued now runs after all earlier ones
                CountDownLatch ran = new CountDownLatch(1);
                pool.execute(ran::countDown);
                try {
                    ran.await(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    private static Field field(Class<?> cls, String name) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object getStatic(String cls, String name) {
        try {
            return field(Class.forName(cls), name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String cls, String name, boolean value) {
        try {
            field(Class.forName(cls), name).setBoolean(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object getField(Object o, String name) {
        try {
            return field(o.getClass(), name).get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Object o, String name, boolean value) {
        try {
            field(o.getClass(), name).setBoolean(o, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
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
            sleep(10);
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

    /** A tap; the injected listeners take the next tap only after the looper ran. */
    public static void tap(View view) {
        view.performClick();
        runFor(100);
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

    /**
     * A row of Home's My tab: the screen that it starts. Logged out, the row opens the login first;
     * after the QQ login there the row's screen opens by itself.
     */
    public static Intent myRow(HomeActivity home, int name) {
        home.findViewById(R.id.tab_four_tv).performClick();
        runFor(100);
        ListView menu = home.findViewById(R.id.my_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // by the row's name: two rows read 我的收藏
            if (((LeftMenuHelper.LeftItem) menu.getAdapter().getItem(i)).item_name == name) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, 0);
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            open(next).findViewById(R.id.qqlogin).performClick();
            waitFor("the row's screen after the login", () -> shadowOf(home).peekNextStartedActivity() != null);
            next = shadowOf(home).getNextStartedActivity();
        }
        return next;
    }

    /** The phone's image index: one table with the MediaStore columns that the app's photo scans read. */
    public static class MediaProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images(_id integer primary key, _data text, bucket_display_name text,"
                    + " datetaken integer, width integer, height integer, latitude text, longitude text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "" + db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * A photo in the phone's MediaStore (the test's MediaProvider, set up on the test's first photo):
     * a real small JPEG of its own colour in DCIM/bucket, taken at the given time ("yyyy-MM-dd HH:mm"),
     * at the given place (null: none). Returns its path.
     */
    public static String addPhoto(String bucket, String taken, String latitude, String longitude) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentProviderClient client = resolver.acquireContentProviderClient(MediaStore.AUTHORITY);
        if (client == null || !(client.getLocalContentProvider() instanceof MediaProvider)) {
            Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        }
        if (client != null) {
            client.close();
        }
        try {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(),
                    "DCIM/" + bucket + "/IMG_" + taken.replaceAll("[^0-9]", "") + ".jpg");
            file.getParentFile().mkdirs();
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            g.setColor(new Color(taken.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 48);
            ImageIO.write(image, "jpg", file);
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            values.put("bucket_display_name", bucket);
            values.put("datetaken", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(taken).getTime());
            values.put("width", 64);
            values.put("height", 48);
            values.put("latitude", latitude);
            values.put("longitude", longitude);
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return file.getPath();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
