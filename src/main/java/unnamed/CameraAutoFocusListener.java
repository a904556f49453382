/*
 * Auto-focus callback for the camera manager that only logs a debug line naming the thread it runs
 * on and changes no state.
 */
package unnamed;

import android.util.Log;

import com.camera.scan.CameraManager;
import com.garnevex.youji.CameraActivity;

public class CameraAutoFocusListener implements CameraManager.IAutoFocus {
    final CameraActivity activity;

    public CameraAutoFocusListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus() {
        Log.d("CameraActivity", "mIAutoFocus  onAutoFocus-----------" + Thread.currentThread().getName());
    }
}
