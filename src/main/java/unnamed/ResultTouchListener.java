/*
 * Touch handler that leaves the result screen for the camera on a finger-down event and consumes
 * it; other actions return false so the view handles them normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.youji.CameraResultActivity;

public class ResultTouchListener implements View.OnTouchListener {
    final CameraResultActivity activity;
    public ResultTouchListener(CameraResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            CameraResultActivity.exitToCamera(activity);
            return true;
        }
        return false;
    }
}
