/*
 * Checks what Home does with the server's update answer at start. On Wi-Fi it fetches new template
 * packs, theme texts and a welcome image that the next splash shows. For a newer app version it
 * either shows a forced-update dialog or downloads an optional package and offers to install it.
 * The second test edits the fake server's config before launching, and both tests wait on the
 * local store and saved settings, which the downloads fill in the background.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.garnevex.common.local.bean.ApkInfo;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumTemplete;
import com.garnevex.youji.local.bean.ThemeState;
import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;

import config.MyConfig;

/** The update answer at Home's start. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Every template pack that the answer names is downloaded and unzipped. */
    private static boolean everyPackShows() {
        List<AlbumTemplete> templates = YJLocal.getInstance().getAlbumTempletes();
        // anyMatch keeps this false until the pack with s_id 3 is stored; allMatch then also
        // requires show_state 1 on every template.
        return templates.stream().anyMatch(t -> t.s_id == 3) && templates.stream().allMatch(t -> t.show_state == 1);
    }

    private static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected Wi-Fi network as active. Both tests call it before the launches whose
        // downloads they wait for.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * On Wi-Fi the answer's new theme pack is downloaded and unzipped and shows, the theme texts
     * are stored, and the welcome image is downloaded for the next splash, which shows it and goes
     * on to Home (in native graphics, which read the image from its file as a phone does).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onWifiTheAnswerBringsTemplatesTextsAndTheWelcomeImage() {
        AppRun.freshServer();
        onWifi();
        AppRun.launchToHome().get();
        AppRun.waitFor("the new template pack unzipped", UpdateTest::everyPackShows);
        // The stored template version moves from its default of 1 to the answer's 2.
        assertEquals(2, MyConfig.getNormalValue("templete_version", 1));
        AlbumTemplete template = YJLocal.getInstance().getAlbumTempleteBySid(3);
        // The unzipped pack must hold an album_bg file in the template's own directory.
        assertTrue(new File(template.path, "album_bg").isFile());
        assertEquals(1, YJLocal.getInstance().getAlbumTypes().stream().filter(t -> t.s_id == 2 && t.show_state == 1).count());
        AppRun.waitFor("the theme texts", () -> {
            ThemeState titles = YJLocal.getInstance().getThemeState(17, 1);
            return titles != null && titles.count == 3;
        });
        // The downloaded image is recorded under WELCOME_IMG before the next splash is opened.
        AppRun.waitFor("the welcome image", () -> MyConfig.getNormalString("WELCOME_IMG", null) != null);

        Context app = RuntimeEnvironment.getApplication();
        WelcomeActivity splash = AppRun.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        BitmapDrawable image = (BitmapDrawable) ((ImageView) splash.findViewById(R.id.splashImage)).getDrawable();
        // A width of 480 can only be read here because native graphics decode the real file.
        assertEquals(480, image.getBitmap().getWidth());
        AppRun.runFor(2500);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A newer forced version: its dialog sends the user to the package and closes the app. A newer
     * optional one is downloaded on Wi-Fi, and the next start offers to install it.
     */
    @Test
    public void aNewerVersionAsksForTheUpdate() {
        AppRun.freshServer();
        // The version entry is edited in place in the server's stored config, so later launches in
        // this test see each change.
        JsonObject version = YoujiServer.store().table("config").get(0).getAsJsonObject("apps").getAsJsonObject("youji");
        // 324, named 3.2.4, is above the app's own 3.2.3, and type "1" makes it forced.
        version.addProperty("version_code", 324);
        version.addProperty("version", "3.2.4");
        version.addProperty("type", "1");
        HomeActivity home = AppRun.launchToHome().get();
        AppRun.waitFor("the forced update dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.yt_setting_update_force_ok) != null));
        // The dialog is taken from the shown list by its ok button, the same test the wait used.
        Dialog forced = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.yt_setting_update_force_ok) != null).findFirst().get();
        assertTrue(((TextView) forced.findViewById(R.id.yt_setting_update_force_title)).getText().toString().contains("v3.2.4"));
        forced.findViewById(R.id.yt_setting_update_force_ok).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(YoujiServer.start().base() + "/static/apk/youji.apk", browser.getDataString());
        // Going to the package also finishes Home, so a forced update leaves no way into the app.
        assertTrue(home.isFinishing());

        // type "0" makes the same version optional; on Wi-Fi it is then downloaded instead of
        // forced.
        version.addProperty("type", "0");
        onWifi();
        AppRun.launchToHome().get();
        // (the template packs of this start download in the same queue: they end first)
        AppRun.waitFor("the new package downloaded", () -> {
            ApkInfo apk = YJLocal.getInstance().getApkInfo(YoujiApplication.PACKAGE_NAME);
            // A downloaded size equal to the total, and above 0, means the whole file is in; an
            // empty record with both at 0 would otherwise pass.
            return everyPackShows() && apk != null && apk.getDownloadedSize() > 0
                    && apk.getDownloadedSize() == apk.getTotalFileSize();
        });
        // Clears the recorded dialogs, so the earlier forced dialog cannot match the search for
        // the install dialog.
        ShadowDialog.reset();
        HomeActivity next = AppRun.launchToHome().get();
        AppRun.waitFor("the install dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && d.isShowing() && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) != null));
        AlertDialog install = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        assertEquals(next.getString(R.string.yt_install_update), install.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.runFor(100);
        // The package-archive type shows that the positive button started an install of the
        // downloaded file.
        assertEquals("application/vnd.android.package-archive", shadowOf(next).getNextStartedActivity().getType());
    }
}
