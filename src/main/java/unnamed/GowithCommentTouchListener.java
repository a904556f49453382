/*
 * Resets the comment input when the comment list is dragged: on each move event it restores the
 * default hint from getHintText, which undoes any reply prompt, and hides the keyboard.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.common.tools.VUtils;
import com.garnevex.youji.GowithDetailActivity;

/******************************************************
 *
 * 评论列表的触摸监听回调
 *
 ******************************************************/

public class GowithCommentTouchListener implements View.OnTouchListener {

    final GowithDetailActivity detailActivity;

    public GowithCommentTouchListener(GowithDetailActivity detailActivity){

        this.detailActivity = detailActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                //当触摸滑动的时候,隐藏键盘
                //将提示语切换回默认的状态
                GowithDetailActivity.getCommentInput(detailActivity).setHint(GowithDetailActivity.getHintText(detailActivity));

                //隐藏键盘
                VUtils.setKeyboardVisibility(detailActivity,GowithDetailActivity.getCommentInput(detailActivity),false);

                break;
        }

        // Returning false leaves the event unconsumed, so the list still scrolls and handles taps
        // normally.
        return false;

    }
}
