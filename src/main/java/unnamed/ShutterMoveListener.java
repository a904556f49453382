/*
 * When the scan view reports that the device is held still, takes one picture unless a capture is
 * already running.
 */
package unnamed;

import android.util.Log;

import com.garnevex.youji.CameraActivity;
import com.garnevex.youji.views.CameraScanView;

public class ShutterMoveListener implements CameraScanView.OnMoveListener {
    final CameraActivity activity;

    public ShutterMoveListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoMove() {
        Log.d("CameraActivity", "mOnMoveListener 拍照-----------");
        // The previewing flag acts as a capture lock: it is set before takePicture and cleared in
        // PictureTakenCallback, and the current degree is saved then as the photo orientation.
        if (!CameraActivity.isPreviewing(activity)) {
            CameraActivity.setPreviewing(activity,true);
            CameraActivity.setOrientation(activity,CameraActivity.getDegree(activity));
            CameraActivity.getCameraManager(activity).takePicture(CameraActivity.getPictureCallback(activity));
        }
    }
}
