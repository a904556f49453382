/*
 * Shows a full-screen camera preview and feeds device motion to a scan popup. onCreate binds the
 * SurfaceView, sizes it and creates the CameraManager. The camera then opens once the surface
 * exists, either at once or from surfaceCreated, and opening sets the display orientation and
 * starts the preview with the autofocus callback. onResume registers the gyroscope, or the
 * accelerometer when there is none, and onSensorChanged forwards readings to scanPopup while it is
 * set. onPause tears everything down and finishes the activity, and private state is exposed
 * through static methods that take the activity.
 */
package com.garnevex.youji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.camera.scan.CameraManager;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.CameraScanView;
import com.garnevex.youji.views.PopuwindowCameraScan;

import java.io.File;
import java.io.IOException;

import unnamed.CameraAutoFocusListener;
import unnamed.CameraPreviewLayoutListener;
import unnamed.PhotoOrientationListener;
import unnamed.PictureTakenCallback;
import unnamed.ShutterMoveListener;

public class CameraActivity extends Activity implements SensorEventListener,
		SurfaceHolder.Callback {
	private SurfaceHolder surfaceHolder;
	public static final float kDefaultGyroscopeInterval = 1.0f / 30;
	private SensorManager sensorManager;// 传感器管理对象

	/**
	 * Starting values only: updateSurfaceSize replaces them with the shorter screen side for the
	 * width and the longer side for the height.
	 */
	private int previewWidth = 800;
	private int previewHeight = 800;
	private CameraManager cameraManager;

	/**
	 * True once surfaceCreated has run. It keeps the camera from being opened twice and tells
	 * onPause whether the holder callback is still registered.
	 */
	private boolean surfaceReady = false;
	/**
	 * Null until it is set through setScanPopup, and sensor events are dropped while it is null.
	 */
	private PopuwindowCameraScan scanPopup = null;

	private SurfaceView surfaceView;
	private int orientation = 0;
	private OrientationEventListener orientationListener;
	private int degree = 0;
	private Boolean initialized;
	private boolean previewing = false;

	private CameraManager.IAutoFocus autoFocusCallback = new CameraAutoFocusListener(this);

	private CameraScanView.OnMoveListener moveListener = new ShutterMoveListener(this);

	private Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);

	public static int setDegree(CameraActivity cameraActivity, int degree) {
		cameraActivity.degree = degree;
		return degree;
	}

	public static PopuwindowCameraScan getScanPopup(CameraActivity cameraActivity) {
		return cameraActivity.scanPopup;
	}

	public static PopuwindowCameraScan setScanPopup(
			CameraActivity cameraActivity, PopuwindowCameraScan scanPopup) {
		cameraActivity.scanPopup = scanPopup;
		return scanPopup;
	}

	public static Boolean setInitialized(CameraActivity cameraActivity,
			Boolean initialized) {
		cameraActivity.initialized = initialized;
		return initialized;
	}

	public static boolean setPreviewing(CameraActivity cameraActivity,
			boolean previewing) {
		cameraActivity.previewing = previewing;
		return previewing;
	}

	public static int setOrientation(CameraActivity cameraActivity,
			int orientation) {
		cameraActivity.orientation = orientation;
		return orientation;
	}

	public static CameraScanView.OnMoveListener getMoveListener(
			CameraActivity cameraActivity) {
		return cameraActivity.moveListener;
	}

	public static SurfaceView getSurfaceView(CameraActivity cameraActivity) {
		return cameraActivity.surfaceView;
	}

	public static boolean isPreviewing(CameraActivity cameraActivity) {
		return cameraActivity.previewing;
	}

	public static int getDegree(CameraActivity cameraActivity) {
		return cameraActivity.degree;
	}

	public static Camera.PictureCallback getPictureCallback(
			CameraActivity cameraActivity) {
		return cameraActivity.pictureCallback;
	}

	public static CameraManager getCameraManager(CameraActivity cameraActivity) {
		return cameraActivity.cameraManager;
	}

	public static int getOrientation(CameraActivity cameraActivity) {
		return cameraActivity.orientation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		// Must come before setupCamera, which reads surfaceView's layout params.
		bindSurfaceView();
		setupCamera();
		initOrientationListener();
	}

	private final void initOrientationListener() {
		orientationListener = new PhotoOrientationListener(this, this);
		orientationListener.enable();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerSensors();
	}

	private void registerSensors() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		boolean gotGyro = false;
		// Stops at the first gyroscope found, logging each sensor's name and type up to that
		// point.
		for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
			LogManager.d("CameraActivity", "name--->" + sensor.getName()
					+ " type--->" + sensor.getType());
			if (sensor.getType() == Sensor.TYPE_GYROSCOPE) {
				gotGyro = true;
				break;
			}
		}

		Sensor sensor;
		if (gotGyro) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		} else {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// 33 is passed as the sampling period. The platform reads values other than the
		// SENSOR_DELAY constants as microseconds and treats the rate only as a hint.
		sensorManager.registerListener(this, sensor, 33);

	}

	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, CameraActivity.class);
		context.startActivity(intent);
	}

	private void setupCamera() {
		// The view is sized first, so the fixed buffer size set below matches it.
		updateSurfaceSize();
		cameraManager = new CameraManager(this);
		surfaceHolder = surfaceView.getHolder();
		// 设置屏幕显示屏分辨率
		surfaceHolder.setFixedSize(previewWidth, previewHeight);
		// On the first launch surfaceReady is false, so opening waits for surfaceCreated. The
		// push-buffers type is needed before Android 3.0 and ignored after that.
		if (surfaceReady) {
			openCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	@SuppressWarnings("deprecation")
	private void updateSurfaceSize() {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// For example, 1920x1080 landscape metrics give width 1080 and height 1920, so the view is
		// always portrait-shaped. The cast assumes the surface view's parent is a RelativeLayout.
		previewWidth = displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.widthPixels
				: displayMetrics.heightPixels;
		previewHeight = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.widthPixels
				: displayMetrics.heightPixels;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView
				.getLayoutParams();
		layoutParams.width = previewWidth;
		layoutParams.height = previewHeight;
		surfaceView.setLayoutParams(layoutParams);
	}

	private void bindSurfaceView() {
		surfaceView = (SurfaceView) findViewById(R.id.surface_view);
		surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(
				new CameraPreviewLayoutListener(this));
	}

	private void openCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// A repeated call, such as one from a late surface callback, returns without reopening the
		// camera.
		if (cameraManager.isOpen()) {
			Log.w(CameraActivity.class.getSimpleName(),
					"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			// The order matters. Opening the driver provides the camera that setCameraOrientation
			// adjusts, and the preview starts last with the new parameters. On failure the driver
			// is closed so the camera is not left held.
			cameraManager.openDriver(surfaceHolder);
			setCameraOrientation();
			cameraManager.startPreview(autoFocusCallback);
		} catch (IOException ioe) {
			Log.w(CameraActivity.class.getSimpleName(), "ioe" + ioe);
			cameraManager.closeDriver();
		} catch (RuntimeException e) {
			Log.w(CameraActivity.class.getSimpleName(),
					"Unexpected error initializing camera" + e);
			cameraManager.closeDriver();
		}
	}

	private void setCameraOrientation() {
		Camera camera = cameraManager.getCamera();
		Camera.Parameters parameters = camera.getParameters();
		// Any orientation other than landscape, including undefined, rotates the preview 90
		// degrees. The changed parameters take effect only through setParameters at the end.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			parameters.set("orientation", "portrait");
			camera.setDisplayOrientation(90);
			Log.d(CameraActivity.class.getSimpleName(),
					"setCameraOrientation----portrait------");
		} else {
			parameters.set("orientation", "landscape");
			camera.setDisplayOrientation(0);
			Log.d(CameraActivity.class.getSimpleName(),
					"setCameraOrientation------landscape-----");
		}
		camera.setParameters(parameters);

	}

	@Override
	protected void onPause() {
		if (cameraManager != null) {
			cameraManager.stopPreview();
			cameraManager.closeDriver();
		}
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		if (null != this.scanPopup) {
			LogManager.d("CameraActivity", "onPause()  clearMessage------------>");
			this.scanPopup.clearMessage();
		}
		// If the surface was never created, the callback added in setupCamera is removed so that
		// it cannot open the camera later.
		if (!surfaceReady) {
			surfaceHolder.removeCallback(this);
		}
		// Finishing here means the activity never comes back from a pause: leaving the screen ends
		// it.
		finish();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Reset so that a new surface would open the camera again.
		surfaceReady = false;
		if (orientationListener != null) {
			orientationListener.disable();
		}
		if (this.scanPopup != null) {
			this.scanPopup.dismissScanPopup();
			this.scanPopup = null;
		}
		Log.d(CameraActivity.class.getSimpleName(), "onDestroy()");
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Repeated creation is ignored, so the camera opens only once per surface.
		if (surfaceReady) {
			return;
		}
		surfaceReady = true;
		openCamera(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d(CameraActivity.class.getSimpleName(), "surfaceChanged width="
				+ width + "  height=" + height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			// Any exception from closing is logged and not passed on.
			cameraManager.closeDriver();
		} catch (Exception e) {
			LogManager.e("CameraActivity", "surfaceDestroyed", e);
		}
	}

	public static final String getBitmapPath() {
		// A fixed folder under the external storage root; this only builds the path and does not
		// create the folder.
		return android.os.Environment.getExternalStorageDirectory().getPath()
				+ File.separator + "easygo";
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (null == scanPopup) {
			return;
		}
		float[] values = event.values;
		if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {

			float x = values[0]; // Angular speed around the x-axis
			float y = values[1]; // Angular speed around the y-axis
			float z = values[2]; // Angular speed around the z-axis
			// The sum of the squared angular speeds, with no square root. For example, rates of 1,
			// 2 and 2 give 9.
			float magnitude = x * x + y * y + z * z;

			scanPopup.onSensorChanged(magnitude);
		} else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Accelerometer data
			if (null == scanPopup) {
				return;
			}
			// Accelerometer values are not read; the popup always receives 0.
			scanPopup.onSensorChanged(0);
		}
	}

}
