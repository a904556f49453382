/*
 * An ImageView that follows the finger. Each move sets its translation to the start offset
 * (mFromX, mFromY) plus the finger's screen offset and reports the new edges to OnDragView. Click,
 * drag end and a long click on the second move are reported as in the other drag views, but the
 * callbacks carry no view. back() animates from (mFromX, mFromY) to zero, with
 * DragViewAnimatorListener receiving the end target.
 */
package com.garnevex.youji.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garnevex.common.tools.LogManager;

import unnamed.DragViewAnimatorListener;

public class DragView extends ImageView {
    /**
     * Press point in raw screen coordinates. Measuring from the screen means the offset is not
     * thrown off by the view moving under the finger.
     */
    int lastX;
    int lastY;
    private OnDragView mOnDragView = null;
    /**
     * Start translation that each drag adds to and that back() returns from; nothing in this class
     * assigns it.
     */
    public int mFromX = 0;
    public int mFromY = 0;
    public static final int DURATION_BACK = 300;
    /**
     * Cleared on each ACTION_DOWN so a new gesture starts as a click.
     */
    private boolean isClick = true;
    private int moveCount = 0;

    public interface OnDragView{
        public void onDragEnd();
        public void onDraging(int top, int bottom, int x1, int y1);
        public void onClick();
        public void onLongClick();
    }

    public void setOnDragView(OnDragView listener){
        this.mOnDragView = listener;
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // 按下之后才能收到整个拖动
        setClickable(true);
    }

    /**
     * 图片动画返回到原位置
     */
    public void back() {
        // 300 ms animation from (mFromX, mFromY) back to translation (0,0).
        showAnimation(this, DURATION_BACK, mFromX, 0, mFromY, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                isClick = true;
                moveCount = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                isClick = false;
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                // A zero-offset first move keeps the gesture a click; from the second move on it
                // is always a drag.
                if(dx==0&&dy==0&&moveCount==0){
                    isClick=true;
                }
                moveCount++;
                // Fires once per gesture, on the second move.
                if(moveCount==2&&mOnDragView!=null){//第二次移动时回调长按
                    mOnDragView.onLongClick();
                }
                LogManager.d("View","dx="+dx+"  dy="+dy);
                // top and x are the new translation: start offset plus finger offset, so mFromY 20
                // and dy 35 give 55. destBottom adds it to the layout bottom, giving the view's
                // current visual bottom in parent coordinates.
                int top = mFromY+dy;
                int x = mFromX+dx;
                int destBottom = getBottom()+top;
                // A zero-duration animation applies the translation at once, so the view tracks
                // the finger; its targets equal (x, top).
                showAnimation(this, 0, 0, (int)event.getRawX() - lastX+mFromX, 0,
                        ((int)event.getRawY() - lastY+mFromY));
                if(mOnDragView!=null){
                    // Passes, in order: visual top, visual bottom, translation x, translation y.
                    mOnDragView.onDraging(getTop()+top,destBottom,x,top);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                LogManager.d("View", "getLeft()=" + getLeft() + "  getTop()=" + getTop());
                if (isClick) {
                    if(mOnDragView!=null){
                        mOnDragView.onClick();
                    }
                } else{
                    if(mOnDragView!=null){
                        mOnDragView.onDragEnd();
                    }
                }
                    break;
                default:
                    break;
        }
        // Being clickable lets the parent claim ACTION_DOWN, so the following moves and the
        // release are delivered here.
        return super.onTouchEvent(event);
    }

    private void showAnimation(View v, long duration, int fromX, int toX, int fromY, int toY) {

        LogManager.d("View", "fromX=" + fromX + "  toX=" + toX + "  fromY=" + fromY + "  toY=" + toY);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both translation animators run together for duration ms, and the target offsets go to
        // DragViewAnimatorListener.
        ObjectAnimator slideTop = ObjectAnimator.ofFloat(v, "translationY", fromY, toY);
        animatorSet.play(slideTop);
        animatorSet.playTogether(ObjectAnimator.ofFloat(v,"translationX",fromX,toX));
        animatorSet.setDuration(duration).start();
        animatorSet.addListener(new DragViewAnimatorListener(this, toX, toY));

    }

}
