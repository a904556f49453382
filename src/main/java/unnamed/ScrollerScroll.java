/*
 * ScrollEngine backed by a plain Scroller: init builds it once, and start, finish check and abort
 * all pass through to it.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.garnevex.youji.views.HorizontalScrollViewEx;

public class ScrollerScroll implements ScrollEngine {
	private Scroller scroller = null;
	final HorizontalScrollViewEx scrollView;
	public ScrollerScroll(HorizontalScrollViewEx scrollView) {
		this.scrollView = scrollView;
	}
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Needs a prior init call, since scroller stays null until then.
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
		// Once created, the scroller is kept, and later context or interpolator arguments have no
		// effect.
		if (scroller == null)
		scroller = new Scroller(mContext, interpolator);
	}

	@Override
	public void abortScroll() {
		// The null check lets abortScroll run safely before init.
		if (scroller != null) {
			scroller.abortAnimation();
		}
	}

}
