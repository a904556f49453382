/*
 * Advances a ViewPager one page every 4 seconds, wrapping from the last page to the first, on a
 * Handler bound to the main looper. run reposts itself, so the steps form a chain that continues
 * until it is removed. startAutoScroll and stopAutoScroll set a flag and manage the one pending
 * step. While the flag is set, dispatchTouchEvent pauses the chain on finger down and restarts it
 * on up or cancel.
 */
package com.garnevex.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的ViewPager：startAutoScroll 之后每隔 INTERVAL 毫秒翻到下一页，最后一页之后回到第一页；
 * 手指按住时暂停，抬起后接着翻。
 */
public class AutoScrollViewPager extends ViewPager implements Runnable {

	private static final long INTERVAL = 4000;

	private boolean isAutoScroll;

	/**
	 * 下一页排在自己的 Handler 上：控件不在窗口上时，View.removeCallbacks 删不掉已经排进窗口的那一步，
	 * 再 start 就有两条翻页链，一来一回，页面看着不动
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		// Removing the pending step first keeps at most one step queued, so repeated calls restart
		// the 4-second wait instead of stacking chains.
		handler.removeCallbacks(this);
		handler.postDelayed(this, INTERVAL);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(this);
	}

	/** 翻到下一页 */
	@Override
	public void run() {
		PagerAdapter adapter = getAdapter();
		if (adapter != null && adapter.getCount() > 1) {
			// With 5 pages, index 4 gives (4 + 1) % 5 = 0, so the pager animates back to the first
			// page.
			setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
		}
		handler.postDelayed(this, INTERVAL);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isAutoScroll) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				handler.removeCallbacks(this);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				startAutoScroll();
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
