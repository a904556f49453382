/*
 * A RelativeLayout that reports its touch gestures to OnLayoutDragListener without moving itself.
 * A tap, or a first move of zero offset with nothing after it, ends in onClick. Any further move
 * makes the gesture a drag that ends in onDragEnd, with onDraging on each move and onLongClick on
 * the second. back() animates the layout's translation from (mFromX, mFromY) to zero, and
 * DragLayoutAnimatorListener gets the end position.
 */
package com.garnevex.youji.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.garnevex.common.tools.LogManager;

import unnamed.DragLayoutAnimatorListener;

public class DragRelativeLayout extends RelativeLayout {
    /**
     * Press point in the layout's own coordinates; each move's dx and dy are offsets from it.
     */
    int lastX;
    int lastY;
    private OnLayoutDragListener mOnDragListener = null;
    /**
     * Start translation that back() animates from; only code outside this class assigns it.
     */
    public int mFromX = 0;
    public int mFromY = 0;
    public static final int DURATION_BACK = 300;
    /**
     * Both are reset on every ACTION_DOWN, so each gesture is judged on its own.
     */
    private boolean isClick = true;
    private int moveCount = 0;

    public interface OnLayoutDragListener{
        void onDragEnd(View view);
        void onDraging(View view, int dx, int dy);
        void onClick(View view);
        void onLongClick(View view);
    }

    public void setOnLayoutDragListener(OnLayoutDragListener listener){
        this.mOnDragListener = listener;
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragRelativeLayout(Context context) {
        super(context);
        init();
    }

    private void init() {

    }

    /**
     * 布局动画返回到原位置
     */
    public void back() {
        // Runs 300 ms from (mFromX, mFromY) to translation (0,0).
        showAnimation(this, DURATION_BACK, mFromX, 0, mFromY, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs the action code of every event, including ones the switch below ignores.
        LogManager.d("View", "event.getAction()=" + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                isClick = true;
                moveCount = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                isClick = false;
                int dx = (int) event.getX() - lastX;
                int dy = (int) event.getY() - lastY;
                // Only a zero-offset first move keeps the click state. The second move clears it
                // whatever its offset, so a tap followed by two moves is reported as a drag.
                if(dx==0&&dy==0&&moveCount==0){
                    isClick=true;
                }
                moveCount++;
                // Fires once per gesture, just before the second onDraging.
                if(moveCount==2&&mOnDragListener!=null){//第二次移动时回调长按
                    mOnDragListener.onLongClick(this);
                }
                LogManager.d("View","dx="+dx+"  dy="+dy);
                if (mOnDragListener != null) {
                    mOnDragListener.onDraging(DragRelativeLayout.this, dx, dy);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                LogManager.d("View", "getLeft()=" + getLeft() + "  getTop()=" + getTop());
                if (isClick) {
                    if(mOnDragListener!=null){
                        mOnDragListener.onClick(this);
                    }
                } else{
                    if(mOnDragListener!=null){
                        mOnDragListener.onDragEnd(this);
                    }
                }
                    break;
                default:
                    break;
        }
        // The parent's result decides whether the remaining events of the gesture are delivered
        // here.
        return super.onTouchEvent(event);
    }

    private void showAnimation(View v, long duration, int fromX, int toX, int fromY, int toY) {

        LogManager.d("View", "fromX=" + fromX + "  toX=" + toX + "  fromY=" + fromY + "  toY=" + toY);
        AnimatorSet animatorSet = new AnimatorSet();
        // Translation on both axes animates together for duration ms, and the listener is handed
        // the target offsets (toX, toY).
        ObjectAnimator slideTop = ObjectAnimator.ofFloat(v, "translationY", fromY, toY);
        animatorSet.play(slideTop);
        animatorSet.playTogether(ObjectAnimator.ofFloat(v,"translationX",fromX,toX));
        animatorSet.setDuration(duration).start();
        animatorSet.addListener(new DragLayoutAnimatorListener(this, toX, toY));

    }

}
