/*
 * Tracks device orientation for the camera screen: each reading is stored as the activity's
 * degree, and its band sets the initialized flag and starts or stops the scan popup's rotation.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import com.garnevex.youji.CameraActivity;

public class PhotoOrientationListener extends OrientationEventListener {
    final CameraActivity activity;

    public PhotoOrientationListener(CameraActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        CameraActivity.setDegree(activity, orientation);
        // Bands: 0–45, 315 and up, and 135–225 set the flag true and rotate; 46–134 and 226–314
        // set it false and stop. The value -1 that OrientationEventListener sends when orientation
        // is unknown is stored but matches no branch, so the flag and popup keep their state.
        if ((orientation >= 0) && (orientation <= 45) || (orientation >= 315)) {
            CameraActivity.setInitialized(activity, true);
            if (CameraActivity.getScanPopup(activity) != null) {
                CameraActivity.getScanPopup(activity).rotateView();
            }
        } else if ((orientation > 45) && (orientation < 135)) {
            CameraActivity.setInitialized(activity, false);
            if (CameraActivity.getScanPopup(activity) != null) {
                CameraActivity.getScanPopup(activity).stopRotateView();
            }
        } else if ((orientation >= 135)
                && (orientation <= 225)) {
            CameraActivity.setInitialized(activity, true);
            if (CameraActivity.getScanPopup(activity) != null) {
                CameraActivity.getScanPopup(activity).rotateView();
            }
        } else if ((orientation > 225) && (orientation < 315)) {
            CameraActivity.setInitialized(activity, false);
            if (CameraActivity.getScanPopup(activity) != null) {
                CameraActivity.getScanPopup(activity).stopRotateView();
            }
        }
    }
}
