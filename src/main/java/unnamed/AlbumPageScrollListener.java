/*
 * Reacts to the album's horizontal scroll view, where each page is one screen wide. A touch passes
 * the event to the photos view, stops auto-scroll, marks the panel as shown and releases the music
 * player. When scrolling goes idle, the play layout is shown or hidden depending on whether the
 * last page is reached, and the view snaps to the nearest page. Each scroll step updates the
 * photos view and the play and edit layouts.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.music.MusicPlayerTools;
import com.garnevex.youji.views.HorizontalScrollViewEx.OnHorizontalScrollListener;
import com.garnevex.youji.views.HorizontalScrollViewEx.ScrollType;

public class AlbumPageScrollListener implements OnHorizontalScrollListener {
	final AlbumActivity activity;

	public AlbumPageScrollListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchEvent(MotionEvent ev) {
		if (AlbumActivity.getPhotosView(activity) != null) {
			AlbumActivity.getPhotosView(activity).onViewTouchEvent(ev);

		}
		activity.isAutoScrollStopped = true;
		activity.isPanelShown = true;
		MusicPlayerTools.getInstance().release();
	}

	@Override
	public void onScrollChanged(ScrollType scrollType) {
		if (scrollType == ScrollType.FLING) {
		} else if (scrollType == ScrollType.TOUCH_SCROLL) {
		} else if (scrollType == ScrollType.IDLE) {
			final int scroll = AlbumActivity.getScrollView(activity).getScrollX();
			// mod is how far the view rests past the start of the current page.
			final int mod = scroll % YoujiApplication.mScreenWidth;

			// The last page begins at maxWidth minus one screen width, and from there the play
			// layout is hidden. Before that it is shown with the edit layout, or without it in
			// demo mode.
			if (scroll >= AlbumActivity.getPhotosView(activity).getMaxWidth() - YoujiApplication.mScreenWidth) {// 最后一页
				if (AlbumActivity.getPlayLayout(activity).getVisibility() == View.VISIBLE) {
					AlbumActivity.getPlayLayout(activity).setVisibility(View.GONE);
					LogManager.d("AlbumActivity", "onScrollChanged 222222222");
				}
			} else if (scroll < AlbumActivity.getPhotosView(activity).getMaxWidth() - YoujiApplication.mScreenWidth) {
				if (AlbumActivity.getPlayLayout(activity).getVisibility() != View.VISIBLE) {
					AlbumActivity.getPlayLayout(activity).setVisibility(View.VISIBLE);
					if (!AlbumActivity.isDemo(activity)) {
						AlbumActivity.getEditLayout(activity).setVisibility(View.VISIBLE);
						AlbumActivity.getMusicLayout(activity).setVisibility(View.GONE);
					} else {
						AlbumActivity.getEditLayout(activity).setVisibility(View.GONE);
					}
				}
			}
			LogManager.d("AlbumActivity", "停止滚动 mod=" + mod + " scroll=" + scroll + "  s-->"
					+ (AlbumActivity.getPhotosView(activity).getMaxWidth() - YoujiApplication.mScreenWidth));

			// snap to the nearest page
			int dur;
			// Snaps back when less than half a page is past the boundary and forward otherwise,
			// taking 1500 ms per full page. With width 1080 and scroll 2500, mod is 340, so the
			// view returns to 2160 in 472 ms. With scroll 2860, mod is 700, so it moves forward
			// 380 to 3240 in 527 ms.
			if (mod != 0) {
				if (mod < YoujiApplication.mScreenWidth / 2) {
					int x = scroll - mod;
					dur = mod * 1500 / YoujiApplication.mScreenWidth;
					AlbumActivity.getScrollView(activity).smoothScrollTo(x, 0, dur);

				} else {
					int m = YoujiApplication.mScreenWidth - mod;
					int x = scroll + m;
					dur = m * 1500 / YoujiApplication.mScreenWidth;
					AlbumActivity.getScrollView(activity).smoothScrollTo(x, 0, dur);
				}
			}

		}

	}

	@Override
	public void onScroll(int l) {
		AlbumActivity.getPhotosView(activity).dispatchTouchEvent(
				AlbumActivity.getScrollView(activity).getScrollX());
		LogManager.d("AlbumActivity", "scroll=" + AlbumActivity.getScrollView(activity).getScrollX());
		// The play layout may reappear only up to two screen widths before the end, after a touch
		// has set isPanelShown, and while the music layout is gone. Past that point it is hidden.
		if (AlbumActivity.getScrollView(activity).getScrollX() <= AlbumActivity.getPhotosView(activity).getMaxWidth() - YoujiApplication.mScreenWidth * 2) {
			if (activity.isPanelShown && AlbumActivity.getPlayLayout(activity).getVisibility() != View.VISIBLE) {
				if (AlbumActivity.getMusicLayout(activity).getVisibility() == View.GONE) {
					AlbumActivity.getPlayLayout(activity).setVisibility(View.VISIBLE);
					if (!AlbumActivity.isDemo(activity)) {
						AlbumActivity.getEditLayout(activity).setVisibility(View.VISIBLE);
						AlbumActivity.getMusicLayout(activity).setVisibility(View.GONE);
					} else {
						AlbumActivity.getEditLayout(activity).setVisibility(View.GONE);
					}
				}
			}
		} else {
			if (!activity.isPanelShown || AlbumActivity.getPlayLayout(activity).getVisibility() == View.VISIBLE) {

				AlbumActivity.getPlayLayout(activity).setVisibility(View.GONE);
			}
		}
	}

}
