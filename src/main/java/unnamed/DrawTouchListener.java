/*
 * On each finger-down on the watched view, the draw screen's game view gets an onRestarTarget
 * call. Returns false so the touch still goes on to other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.youji.DrawActivity;

public class DrawTouchListener implements View.OnTouchListener {
    final DrawActivity activity;

    public DrawTouchListener(DrawActivity drawActivity) {
        this.activity = drawActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            DrawActivity.getGameView(this.activity).onRestarTarget();
        }
        return false;
    }
}
