/*
 * Horizontal scroll view that reports its touches, scroll offset and a drag, fling or idle state
 * to one listener, and can scroll to a point over a chosen duration. Programmatic scrolls run on
 * the ScrollEngine's OverScroller and are stepped frame by frame in computeScroll. On touch, DOWN
 * stops that scroll, MOVE sets TOUCH_SCROLL and UP posts ScrollSettleRunnable on mHandler. The
 * public fields are open to those helpers, which are built with this view.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import unnamed.OverScrollerScroll;
import unnamed.ScrollEngine;
import unnamed.ScrollSettleRunnable;

/**
 * 可编程水平滚动视图：报告触摸、滚动位置和滚动状态（拖动 / 惯性 / 停止），
 * 并能在指定的时长内平滑滚到某处。
 * 抬手后 ScrollSettleRunnable 每 scrollDealy 毫秒看一次位置，两次相同即为停止。
 */
public class HorizontalScrollViewEx extends HorizontalScrollView {

	public interface OnHorizontalScrollListener {
		void onTouchEvent(MotionEvent ev);

		void onScrollChanged(ScrollType scrollType);

		void onScroll(int l);
	}

	public enum ScrollType {
		IDLE, TOUCH_SCROLL, FLING
	}

	public Handler mHandler;
	public OnHorizontalScrollListener mOnHorizontalScrollListener;
	public ScrollType scrollType = ScrollType.IDLE;
	// 上一次检查时的位置
	public int currentX = -1;
	// 检查间隔（毫秒）
	public int scrollDealy = 50;

	/**
	 * The engine is set up in the constructor with a DecelerateInterpolator. computeScroll casts
	 * its scroller to OverScroller, so the engine must supply one.
	 */
	private final ScrollEngine scrollEngine = new OverScrollerScroll(this);
	private final Runnable scrollSettleRunnable = new ScrollSettleRunnable(this);

	/**
	 * Only the XML-inflation constructor is defined.
	 */
	public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollEngine.init(context, new DecelerateInterpolator());
	}

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	public void setOnHorizontalScrollListener(OnHorizontalScrollListener listener) {
		this.mOnHorizontalScrollListener = listener;
	}

	/** 在 duration 毫秒内平滑滚到 (x, y) */
	public void smoothScrollTo(int x, int y, int duration) {
		scrollEngine.abortScroll();
		// Distances are relative to the current position; at x 100, smoothScrollTo(400, 0, 300)
		// starts a 300 px move lasting 300 ms.
		scrollEngine.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), duration);
		// postInvalidate causes a redraw, and the redraw calls computeScroll, which steps the
		// scroll.
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		OverScroller scroller = (OverScroller) scrollEngine.getScroller();
		// While the engine's scroll runs, it sets the position and asks for another frame. Only
		// after it finishes does the base class run its own fling.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			return;
		}
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The listener sees every event before any handling here.
		if (mOnHorizontalScrollListener != null) {
			mOnHorizontalScrollListener.onTouchEvent(ev);
		}
		// getAction is not masked, so pointer-down and pointer-up of extra fingers match no case.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A finger going down stops any programmatic scroll, so the user takes over at once.
			scrollEngine.abortScroll();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollType = ScrollType.TOUCH_SCROLL;
			if (mOnHorizontalScrollListener != null) {
				mOnHorizontalScrollListener.onScrollChanged(scrollType);
			}
			if (mHandler != null) {
				// Removes a pending settle check so it does not fire while the finger is still
				// moving.
				mHandler.removeCallbacks(scrollSettleRunnable);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mHandler != null) {
				// Without a handler nothing is posted, and this class itself never moves the state
				// away from TOUCH_SCROLL.
				mHandler.post(scrollSettleRunnable);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnHorizontalScrollListener != null) {
			// Fires for every offset change, including those from smoothScrollTo and fling, and
			// passes only the new x.
			mOnHorizontalScrollListener.onScroll(l);
		}
	}
}
