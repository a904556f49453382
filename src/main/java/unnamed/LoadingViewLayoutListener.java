/*
 * Starts the loading animation after the progress image has been laid out and sized, unless the
 * view was already cancelled.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.LoadingView;

public class LoadingViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LoadingView loadingView;

	public LoadingViewLayoutListener(LoadingView loadingView) {
		this.loadingView = loadingView;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// Below API 16 the listener is not removed, so every later layout can call show() again.
		if (Build.VERSION.SDK_INT >= 16) {
			try {
				loadingView.progress_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!loadingView.isCancel) {
			LogManager.d(" addOnGlobalLayoutListener ");
			loadingView.show();
		}
	}
}
