/*
 * Starts the next photo transition only once both events have happened: a bitmap arrives after the
 * animation ended, or the animation ends after a bitmap arrived.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.youji.views.PhotoPlayView;

public class PhotoPlayHandler extends Handler {
	final PhotoPlayView photoPlayView;

	public PhotoPlayHandler(PhotoPlayView photoPlayView) {
		this.photoPlayView = photoPlayView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == PhotoPlayView.MSG_ON_GET_BMP) {
			if (photoPlayView.isAnimaitionEnd) {
				photoPlayView.start();
			}
		} else if (msg.what == PhotoPlayView.MSG_ON_ANIMATION_END) {
			if (photoPlayView.onGetBitmap) {
				photoPlayView.start();
			}
		}
	}
}
