/*
 * Logs the start and end of a GalleryAdapter item's view animation; the adapter it holds is never
 * read by any callback.
 */
package unnamed;

import android.view.animation.Animation;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.adapter.GalleryAdapter;

/**
 * The item's move keeps its end position (fillAfter), so the callbacks only log.
 */
public class GalleryAnimationListener implements Animation.AnimationListener {
    final GalleryAdapter adapter;

    public GalleryAnimationListener(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LogManager.d("GalleryAdapter", "onAnimationStart");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LogManager.d("GalleryAdapter", "onAnimationEnd");
    }

    /**
     * A repeat is neither logged nor handled.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
