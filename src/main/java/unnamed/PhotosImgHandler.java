/*
 * Calls backMoveView on the handler's thread when message 0 arrives; every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.youji.views.PhotosImgView;

public class PhotosImgHandler extends Handler {
	final PhotosImgView photosView;

	public PhotosImgHandler(PhotosImgView photosView) {
		this.photosView = photosView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			photosView.backMoveView();
			break;

		default:
			break;
		}
	}
}
