/*
 * Hides the bottom album panel when the photo area is touched. On a finger-down only, it slides
 * the panel from 0 down to the panel's own bottom edge over 300 ms and fades the mask out.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.youji.SelectPhotoActivity;
import com.garnevex.youji.animation.AnimationTools;

public class PhotoPanelTouchListener implements View.OnTouchListener {


    final SelectPhotoActivity activity;

    public PhotoPanelTouchListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The panel's own bottom edge is the target here, while the album-tap path uses the
            // full screen height.
            AnimationTools.showAnimation(SelectPhotoActivity.getBottomPanel(this.activity), 300L, 0, SelectPhotoActivity.getBottomPanel(this.activity).getBottom());
            AnimationTools.showAlphaAnimation(SelectPhotoActivity.getMaskView(this.activity), 300L, 1.0F, 0.0F);
        }
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // sees the event.
        return false;
    }

}
