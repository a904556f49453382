package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;

/**
 * Interface for Scroller API implementations.
 */
public interface ScrollEngine2 {

    /**
     * Returns the underlying Scroller/OverScroller instance.
     * 
     * @return the Scroller / OverScroller instance
     */
    public abstract Object getScroller();

    /**
     * Returns whether the scroller has finished scrolling.
     * 
     * @return true if the scroller has finished scrolling, false otherwise
     */
    public abstract boolean isFinished();

    /**
     * Starts a scroll of the specified length.
     * 
     * @param startX  horizontal starting position
     * @param startY  vertical starting position
     * @param dx  horizontal offset
     * @param dy  vertical offset
     * @param duration  duration of the scroll, in milliseconds
     */
    public abstract void startScroll(int startX, 
    	int startY, int dx, int dy, int duration);

	public abstract void init(Context context, Interpolator cubicBezierInterpolator);

	/**
	 * Aborts any running scroll.
	 */
	public abstract void stop();
    
}
