/*
 * Extends ListView to estimate its scroll offset and report it, with direction and touch state, to
 * a callbacks object. It registers itself as its own scroll listener and forwards events to any
 * listener passed to setOnScrollListener. Each onScroll records the heights of visible rows by
 * adapter position, then sums the stored heights of the rows above the first visible one. Touch
 * down, up and cancel update the dragging state and notify the callbacks.
 */
package com.garnevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 能报告滚动距离的ListView：scrollY 由已见过的各行高度累加得出。
 * 它自己占用滚动监听，setOnScrollListener 设的监听照常收到回调。
 */
public class ObservableListView extends ListView implements AbsListView.OnScrollListener {

	private ObservableScrollViewCallbacks mCallbacks;
	private OnScrollListener mOriginalScrollListener;
	// 每个位置的行高
	private final SparseIntArray mChildrenHeights = new SparseIntArray();
	private int mScrollY;
	private ScrollState mScrollState = ScrollState.STOP;
	private boolean mFirstScroll;
	private boolean mDragging;

	public ObservableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This calls the super method directly, because the override below only stores the
		// listener.
		super.setOnScrollListener(this);
	}

	public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
		mCallbacks = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mOriginalScrollListener = l;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mCallbacks != null) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mFirstScroll = mDragging = true;
				mCallbacks.onDownMotionEvent();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				mCallbacks.onUpOrCancelMotionEvent(mScrollState);
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mOriginalScrollListener != null) {
			mOriginalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOriginalScrollListener != null) {
			mOriginalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		onScrollChanged();
	}

	private void onScrollChanged() {
		if (mCallbacks == null || getChildCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			mChildrenHeights.put(first + i, getChildAt(i).getHeight());
		}
		// 上面看不见的行：用记下的行高，没见过的按第一行的高度算
		int scrollY = -getChildAt(0).getTop();
		for (int p = 0; p < first; p++) {
			// Rows not yet seen use the first visible row's height. Example: first = 2, row 0
			// stored at 100, row 1 unseen, first child top -30 and height 80, divider 1. That
			// gives 30 + 101 + 81 = 212.
			scrollY += mChildrenHeights.get(p, getChildAt(0).getHeight()) + getDividerHeight();
		}
		// The direction changes only when the offset moves, so an unchanged offset keeps the last
		// direction.
		if (scrollY != mScrollY) {
			mScrollState = scrollY > mScrollY ? ScrollState.UP : ScrollState.DOWN;
		}
		mScrollY = scrollY;
		mCallbacks.onScrollChanged(scrollY, mFirstScroll, mDragging, mScrollState);
		mFirstScroll = false;
	}
}
