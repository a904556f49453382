/*
 * Starts the H5 loading animation once the left image has been laid out and its size is known,
 * unless a cancel came first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.LoadingH5View;

public class LoadingH5LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LoadingH5View loadingView;

	public LoadingH5LayoutListener(LoadingH5View loadingView) {
		this.loadingView = loadingView;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// Before API 16 the removal call is absent, so the listener stays attached and show() can
		// run again on later layouts.
		if (Build.VERSION.SDK_INT >= 16) {
			try {
				loadingView.left_imageview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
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
