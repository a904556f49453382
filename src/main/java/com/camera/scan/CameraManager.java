/*
 * Wraps one android.hardware.Camera for a scan screen. openDriver opens the default back camera
 * and binds the preview surface. startPreview starts frames and asks for one autofocus, and
 * takePicture hands JPEG data to a callback. stopPreview and closeDriver undo these steps. The
 * camera and the previewing flag are shared state guarded by synchronized on this object.
 * startPreview, stopPreview, closeDriver and takePicture do nothing while no camera is open.
 */
package com.camera.scan;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理：打开后置摄像头，预览到 SurfaceHolder 上，对焦，拍照
 */
public class CameraManager {

	public interface IAutoFocus {
		void onAutoFocus();
	}

	private Camera camera;
	private boolean previewing;

	public CameraManager(Context context) {
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	/** 打开后置摄像头（已打开则沿用），预览画面输出到 holder */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		// A repeat call keeps the open camera and only rebinds the surface; Camera.open() gives
		// null on a device without a back camera.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("没有后置摄像头");
			}
		}
		camera.setPreviewDisplay(holder);
	}

	/** 开始预览，并对焦一次，对焦完成时回调 autoFocus */
	public synchronized void startPreview(final IAutoFocus autoFocus) {
		// Stops a second call from restarting the preview or queuing another focus.
		if (camera == null || previewing) {
			return;
		}
		camera.startPreview();
		previewing = true;
		// The callback runs whether focus succeeded or not; the success flag is dropped.
		camera.autoFocus(new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				if (autoFocus != null) {
					autoFocus.onAutoFocus();
				}
			}
		});
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// Resetting the flag lets a later openDriver and startPreview begin a fresh preview.
			previewing = false;
		}
	}

	/**
	 * Not synchronized, and returns null after closeDriver.
	 */
	public Camera getCamera() {
		return camera;
	}

	/** 拍照，JPEG 数据交给 callback */
	public synchronized void takePicture(Camera.PictureCallback callback) {
		if (camera != null) {
			camera.takePicture(null, null, callback);
		}
	}
}
