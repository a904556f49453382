/*
 * ScrollEngine backed by an OverScroller: init creates the scroller once, and the other methods
 * pass straight through to it.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import com.garnevex.youji.views.HorizontalScrollViewEx;

public class OverScrollerScroll implements ScrollEngine {
	private OverScroller scroller = null;
	final HorizontalScrollViewEx scrollView;

	public OverScrollerScroll(HorizontalScrollViewEx scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// init must run first, because until then scroller is null.
		scroller.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public Object getScroller() {
		return scroller;
	}

	@Override
	public void init(Context mContext, Interpolator interpolator) {
		// Later init calls keep the first scroller and ignore the new context and interpolator.
		if (scroller == null)
			scroller = new OverScroller(mContext, interpolator);
	}

	@Override
	public void abortScroll() {
		// abortScroll is the only method that tolerates a scroller that was never created.
		if (scroller != null) {
			scroller.abortAnimation();
		}
	}
}
