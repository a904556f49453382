/*
 * Implements ScrollEngine2 with an OverScroller. It mirrors the Scroller-backed engine, so callers
 * can swap the two without other changes. Until init runs, scroller is null: startScroll and
 * isFinished fail, getScroller returns null, and stop does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import com.garnevex.youji.views.shareQzone;

/**
 * ScrollEngine2 implementation backed by OverScroller.
 */
public class OverScrollEngine implements ScrollEngine2 {

	final shareQzone owner;

    /** The scroller. */
    private OverScroller scroller = null;
    
    /**
     * Instantiates a new scroll engine implementation.
     */
    public OverScrollEngine(shareQzone arg0) {
    	this.owner = arg0;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        scroller.startScroll(startX, startY, dx, dy, duration);
    }
    
    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public Object getScroller() {
        // Callers get an Object and need to cast it to OverScroller, not Scroller, to call
        // computeScrollOffset or read positions.
        return scroller;
    }
    
	@Override
	public void init(Context context, Interpolator i) {
        // Replaces any earlier OverScroller without aborting it.
        scroller = new OverScroller(context, i);
	}
	
	@Override
	public void stop() {
		if (scroller != null) {
			scroller.abortAnimation();
		}
	}

}
