/*
 * Runs the browser's one-time layout setup. Each global layout pass checks the activity's pending
 * flag. The first pass that finds it set logs the start Y, calls onLayoutReady and clears the
 * flag, so later passes do nothing.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.BrowseBigImgActivity;

public class BrowseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BrowseBigImgActivity activity;

	public BrowseLayoutListener(BrowseBigImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (BrowseBigImgActivity.isLayoutPending(activity)) {
			LogManager.d("BrowseBigImgActivity", "mFromY=" + BrowseBigImgActivity.getFromY(activity));
			BrowseBigImgActivity.onLayoutReady(activity);
			BrowseBigImgActivity.setLayoutPending(activity, false);
		}
	}
}
