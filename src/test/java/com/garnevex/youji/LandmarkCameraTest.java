package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import com.garnevex.youji.bean.Article;
import com.garnevex.youji.login.LocationManager;
import com.garnevex.youji.music.MusicPlayerTools2;
import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;

/**
 * Home's camera button in a recognised city, the picture that the camera takes once
 * the phone is held still (Robolectric's camera and gyroscope), recognised by the server from the
 * place it was taken; the result tile and the audio guide that it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LandmarkCameraTest {

	@Test
	public void photoAtTheWestLakeShowsItsSightAndLeavingCancelsTheRecognition() {
		ActivityController<CameraResultActivity> screen = photograph(30.2741, 120.1551);
		CameraResultActivity result = screen.get();
		String title = YoujiServer.store().find("articles", "1").get("title").getAsString();
		AppRun.waitFor("the sight's tile", () -> AppRun.findText(result.findViewById(R.id.discernList), title) != null);
		// the place went up with the picture
		JsonObject job = YoujiServer.store().first("jobs", "latitude", "30.2741");
		assertEquals("120.1551", job.get("longitude").getAsString());

		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(CameraActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		screen.pause().stop().destroy();
		AppRun.waitFor("the recognition cancelled", () -> YoujiServer.store().table("jobs").isEmpty());
	}

	@Test
	public void photoFarFromAnySightSaysNothingWasRecognised() {
		// in Hangzhou, 14 km from the West Lake
		CameraResultActivity result = photograph(30.16, 120.26).get();
		AppRun.waitFor("the no-result hint", () -> result.findViewById(R.id.textInsideHint).isShown());
		assertEquals(0, ((ViewGroup) result.findViewById(R.id.discernList)).getChildCount());
	}

	@Test
	public void tileOpensTheAudioGuideThatPlaysItsAudiosInOrder() {
		MusicPlayerTools2.getInstance().release();
		// the first audio short, the second long enough to pause
		List<DataSource> played = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(played.size() == 1 ? 1000 : 600000, 100);
		});
		CameraResultActivity result = photograph(30.2741, 120.1551).get();
		String server = AppRun.settingServer();
		JsonObject article = YoujiServer.store().find("articles", "1");
		article.getAsJsonArray("audios").add(server + "/static/audio/xihu_more.wav");
		AppRun.waitFor("the sight's tile", () -> result.findViewById(R.id.discern_result_img_id) != null);
		result.findViewById(R.id.discern_result_img_id).performClick();
		ArticleResourceActivity guide = AppRun.next(result);

		AppRun.waitFor("the second audio", () -> played.size() == 2 && MusicPlayerTools2.getInstance().isPlaying());
		assertEquals(DataSource.toDataSource(server + "/static/audio/xihu_guide.wav"), played.get(0));
		assertEquals(DataSource.toDataSource(server + "/static/audio/xihu_more.wav"), played.get(1));
		assertEquals(article.getAsJsonArray("images").size(), guide.viewPager.getAdapter().getCount());

		guide.findViewById(R.id.play_iv).performClick();
		assertFalse(MusicPlayerTools2.getInstance().isPlaying());
		AppRun.runFor(100);
		guide.findViewById(R.id.play_iv).performClick();
		assertTrue(MusicPlayerTools2.getInstance().isPlaying());
		assertEquals("resumed, not started again", 2, played.size());

		AppRun.runFor(100);
		guide.findViewById(R.id.share_iv).performClick();
		Article shared = (Article) shadowOf(guide).getNextStartedActivity().getSerializableExtra("article");
		assertEquals(1, shared.id);
		AppRun.runFor(100);
		guide.findViewById(R.id.bottom_bar_ll).performClick();
		assertEquals(WorldDetailActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertFalse(MusicPlayerTools2.getInstance().isPlaying());
	}

	@Test
	public void guideWithoutAudioShowsNoMusic() {
		CameraResultActivity result = photograph(30.2741, 120.1551).get();
		YoujiServer.store().find("articles", "1").getAsJsonArray("audios").asList().clear();
		AppRun.waitFor("the sight's tile", () -> result.findViewById(R.id.discern_result_img_id) != null);
		result.findViewById(R.id.discern_result_img_id).performClick();
		ArticleResourceActivity guide = AppRun.next(result);

		ImageView play = guide.findViewById(R.id.play_iv);
		AppRun.waitFor("the no-music icon", () -> play.getDrawable() != null);
		assertEquals(R.drawable.no_music, shadowOf(play.getDrawable()).getCreatedFromResId());
	}

	/**
	 * From Home in a recognised city: the camera button, the camera screen, the phone held still
	 * until the picture is taken, and the result screen that the camera opens.
	 */
	private static ActivityController<CameraResultActivity> photograph(double latitude, double longitude) {
		AppRun.freshServer();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// the fix comes after the recognised cities, as a phone's fix takes its time
		AppRun.waitFor("the recognised cities", () -> LocationManager.recognize_city != null
				&& !LocationManager.recognize_city.isEmpty());
		AppRun.setLocation(latitude, longitude);
		View button = home.findViewById(R.id.camera_btn);
		AppRun.waitFor("the camera button", () -> button.getVisibility() == View.VISIBLE);

		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
		shadowOf(sensors).addSensor(gyroscope);
		button.performClick();
		ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		SurfaceView surface = CameraActivity.getSurfaceView(camera.get());
		for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
			callback.surfaceCreated(surface.getHolder());
		}
		assertTrue(CameraActivity.getCameraManager(camera.get()).isOpen());
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(gyroscope).setValues(new float[] {0, 0, 0}).build());
		AppRun.waitFor("the picture", () -> shadowOf(camera.get()).peekNextStartedActivity() != null);
		camera.pause().stop().destroy();
		// The result screen animates until the answer comes. Unpaused, each frame moves the clock
		// on, so the clock would race through the service's two-minute timeout while the server
		// answers in real time; paused, it moves only as the test waits.
		ShadowChoreographer.setPaused(true);
		return Robolectric.buildActivity(CameraResultActivity.class, shadowOf(camera.get()).getNextStartedActivity()).setup();
	}
}
