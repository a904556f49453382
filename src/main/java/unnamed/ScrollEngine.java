/*
 * Common scroller interface so the horizontal scroll view can use either implementation; call init
 * before startScroll.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;

public interface ScrollEngine {
	void startScroll(int startX, int startY, int dX, int dY, int duration);
	boolean isFinished();
	Object getScroller();
	void init(Context mContext, Interpolator interpolator);
	void abortScroll();
}
