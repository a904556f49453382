/*
 * An ImageView that turns its own touch events into listener callbacks. A press with no real
 * movement ends in onClick and any other gesture in onDragEnd. onDraging fires on every move and
 * onLongClick on the second move. The view does not move itself while dragging; back() animates
 * its translation from (mFromX, mFromY) to zero and hands the end to DragImgAnimatorListener.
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

import unnamed.DragImgAnimatorListener;

public class DragImgView extends ImageView {

    /**
     * Touch position at ACTION_DOWN, in the view's own coordinates; each move's dx and dy are
     * measured from it.
     */
    int lastX;
    int lastY;
    private OnImgviewDragListener mOnDragListener = null;
    /**
     * Start translation for back(); nothing in this class writes it.
     */
    public int mFromX = 0;
    public int mFromY = 0;
    public static final int DURATION_BACK = 300;
    /**
     * Per-gesture state, reset on every ACTION_DOWN.
     */
    private boolean isClick = true;
    private int moveCount = 0;

    public interface OnImgviewDragListener{
        public void onDragEnd(View view);
        public void onDraging(View view,int dx, int dy);
        public void onClick(View view);
        public void onLongClick(View view);
    }

    public void setOnImgDragListener(OnImgviewDragListener listener){
        this.mOnDragListener = listener;
    }

    public DragImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DragImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragImgView(Context context) {
        super(context);
        init();
    }

    private void init() {

    }

    /**
     * 图片动画返回到原位置
     */
    public void back() {
        // Animates over 300 ms from the stored start offset back to translation (0,0).
        showAnimation(this, DURATION_BACK, mFromX, 0, mFromY, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
                // A first move event with zero offset still counts as a click. Any later move
                // clears it, so moves of (0,0) then (0,0) end in onDragEnd.
                if(dx==0&&dy==0&&moveCount==0){
                    isClick=true;
                }
                moveCount++;
                // Fires once per gesture, before that move's onDraging.
                if(moveCount==2&&mOnDragListener!=null){//第二次移动时回调长按
                    mOnDragListener.onLongClick(this);
                }
                LogManager.d("View","dx="+dx+"  dy="+dy);
                if (mOnDragListener != null) {
                    mOnDragListener.onDraging(DragImgView.this, dx, dy);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                LogManager.d("View", "getLeft()=" + getLeft() + "  getTop()=" + getTop());
                if (isClick) {
                    if(mOnDragListener!=null){
                        mOnDragListener.onClick(this);
                    }
                }else{
                    if(mOnDragListener!=null){
                        mOnDragListener.onDragEnd(this);
                    }
                }
                break;
            default:
                break;
        }
        // Returns the parent's result, so whether the rest of a gesture reaches this view depends
        // on ImageView's own handling, such as whether it is clickable.
        return super.onTouchEvent(event);
    }

    private void showAnimation(View v, long duration, int fromX, int toX, int fromY, int toY) {
        LogManager.d("View", "fromX=" + fromX + "  toX=" + toX + "  fromY=" + fromY + "  toY=" + toY);
        AnimatorSet animatorSet = new AnimatorSet();
        // play followed by playTogether runs the Y and X animators at the same time. The end
        // target (toX, toY) goes to DragImgAnimatorListener.
        ObjectAnimator slideTop = ObjectAnimator.ofFloat(v, "translationY", fromY, toY);
        animatorSet.play(slideTop);
        animatorSet.playTogether(ObjectAnimator.ofFloat(v,"translationX",fromX,toX));
        animatorSet.setDuration(duration).start();
        animatorSet.addListener(new DragImgAnimatorListener(this, toX, toY));
    }

}
