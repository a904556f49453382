/*
 * On a global layout pass, creates the camera screen's scan popup with the activity's move
 * listener and shows it over the root view of the surface view.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garnevex.youji.CameraActivity;
import com.garnevex.youji.views.PopuwindowCameraScan;

public class CameraPreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CameraActivity activity;

    public CameraPreviewLayoutListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        // The null check makes every later layout pass do nothing, so the popup is built and shown
        // only on the first pass.
        if (CameraActivity.getScanPopup(activity) == null) {
            CameraActivity.setScanPopup(activity,new PopuwindowCameraScan(activity, CameraActivity.getMoveListener(activity)));
            CameraActivity.getScanPopup(activity).show(CameraActivity.getSurfaceView(activity).getRootView());
        }
    }
}
