/*
 * Runs three Android-bound tools under Robolectric. It checks the button codes of the message
 * dialog, reads a setting after the channel lookup, and loads a local picture that is scaled and
 * turned. Each test builds its own input, either an activity, a settings read or a PNG in a
 * temporary folder. Results from posted callbacks are collected by idling the main looper.
 */
package com.garnevex.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.garnevex.common.file.FileManager;
import com.garnevex.common.file.ifile.OnFileOperateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsOnAndroidTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The dialog listeners switch on -5, -6, -7 for the first, second and third label; null hides one. */
	@Test
	public void dialogButtonsReportTheirCodes() {
		// setup drives the activity through create, start and resume, so it can host a dialog.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> codes = new ArrayList<Integer>();
		DialogTools.DialogOnClickListener listener = new DialogTools.DialogOnClickListener() {
			public void onDialogClick(DialogInterface dialog, int which, int button) {
				codes.add(button);
			}
		};
		// The title is null, and the three labels a, b and c are expected on the positive, neutral
		// and negative buttons; clicking them in that order must give -5, -6 and -7.
		AlertDialog dialog = (AlertDialog) DialogTools.getMessageDialog(activity, null, "m", "a", "b", "c", listener);
		// getButton needs a dialog that has been shown, and a click can dismiss it, so it is shown
		// again before each click.
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// AlertDialog delivers button clicks through a posted message, so the codes only reach the
		// list after this idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(-5, -6, -7), codes);

		// With the middle label null, the neutral button is expected to be hidden as GONE.
		AlertDialog two = (AlertDialog) DialogTools.getMessageDialog(activity, null, "m", "yes", null, "no", listener);
		two.show();
		assertEquals(View.GONE, two.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
	}

	/** The app's first call with a Context (the channel) is what lets the settings file be read. */
	@Test
	public void settingsAreReadAfterTheChannelCall() {
		// This call must run before the settings read on the next line; "101" is the default it is
		// expected to return.
		assertEquals("101", ChannelUtil.getChannel(RuntimeEnvironment.getApplication(), "101"));
		// The fallback is "none", so a failed read returns "none" and the assertion fails instead
		// of passing by chance.
		assertEquals(com.garnevex.youji.AppRun.settingServer(), PropertiesHelper.getCommonValue("server_url", "none"));
	}

	/** A local picture comes back turned by its EXIF degree and within the bounds (0 = unbounded). */
	@Test
	public void localPictureIsTurnedAndBounded() throws Exception {
		File file = tmp.newFile("p.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		final Bitmap[] result = new Bitmap[1];
		// Traced with the arguments 100, 0 and 90: the 400x200 picture turned by 90 becomes
		// 200x400, and bounding its width to 100 with the height unbounded halves both sides to
		// 100x200.
		FileManager.loadImgFormLocal(file.getPath(), 100, 0, 90, new OnFileOperateListener() {
			public void OnResult(String path, Object bitmap) {
				result[0] = (Bitmap) bitmap;
			}
		});
		long end = System.currentTimeMillis() + 10000;
		// The same poll as waitFor elsewhere: idle the main looper, sleep 5 ms, stop at the result
		// or after ten seconds.
		while (result[0] == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertNotNull(result[0]);
		assertEquals(100, result[0].getWidth());
		assertEquals(200, result[0].getHeight());
	}
}
