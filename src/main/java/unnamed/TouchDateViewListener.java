/*
 * Records which view was touched last. On every touch event it stores the target in
 * view.lastMoveView and the isDateView flag in view.mIsDateView. Returning false leaves the event
 * unconsumed, so click and other touch handling on the view still run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.PhotosImgView;

public class TouchDateViewListener implements View.OnTouchListener {

    final PhotosImgView view;

    private View target;

    private boolean isDateView = true;

    public TouchDateViewListener(PhotosImgView view, View target, boolean isDateView) {
        this.view = view;
        this.target = target;
        this.isDateView = isDateView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.lastMoveView = target;
        view.mIsDateView = isDateView;
        LogManager.d("PhotosImgView", "v---->" + target.getId());
        return false;
    }

}
