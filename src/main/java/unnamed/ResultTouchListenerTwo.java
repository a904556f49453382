/*
 * Touch handler that acts like ResultTouchListener: a down event calls exitToCamera and is
 * consumed, and any other event is returned unconsumed for normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.youji.CameraResultActivity;

public class ResultTouchListenerTwo implements View.OnTouchListener {
    final CameraResultActivity activity;

    public ResultTouchListenerTwo(CameraResultActivity activity) {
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
