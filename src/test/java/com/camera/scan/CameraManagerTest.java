package com.camera.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraManagerTest {

	@Test
	public void previewsFocusesAndHandsOverThePicture() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SurfaceHolder holder = new SurfaceView(activity).getHolder();
		CameraManager manager = new CameraManager(activity);
		assertFalse(manager.isOpen());

		manager.openDriver(holder);
		assertTrue(manager.isOpen());
		Camera camera = manager.getCamera();
		ShadowCamera shadowCamera = shadowOf(camera);
		assertSame(holder, shadowCamera.getPreviewDisplay());

		final int[] focused = {0};
		manager.startPreview(new CameraManager.IAutoFocus() {
			@Override
			public void onAutoFocus() {
				focused[0]++;
			}
		});
		assertTrue(shadowCamera.isPreviewing());
		shadowCamera.invokeAutoFocusCallback(true, camera);
		assertEquals(1, focused[0]);

		final byte[][] picture = new byte[1][];
		manager.takePicture(new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				picture[0] = data;
			}
		});
		assertNotNull(picture[0]);

		manager.stopPreview();
		assertFalse(shadowCamera.isPreviewing());
		manager.closeDriver();
		assertFalse(manager.isOpen());
	}
}
