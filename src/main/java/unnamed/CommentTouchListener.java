/*
 * Dragging over the watched view drops any reply target prompt by restoring the default hint, and
 * hides the keyboard.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.common.tools.VUtils;
import com.garnevex.youji.CommentActivity;

public class CommentTouchListener implements View.OnTouchListener {
    final CommentActivity activity;

    public CommentTouchListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                CommentActivity.getCommentInput(this.activity).setHint(CommentActivity.getDefaultHint
                        (this.activity));
                VUtils.setKeyboardVisibility(this.activity, CommentActivity.getCommentInput
                        (this.activity), false);
                break;
        }
        // Returns false, so the touch is not consumed and scrolling still works.
        return false;
    }
}
