/*
 * Takes each decoded bitmap for the photo player: the first goes into currentBitmap and later ones
 * into nextBitmap. It then marks a bitmap as ready and, unless playback is stopped, posts
 * MSG_ON_GET_BMP to the player's handler.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.PhotoPlayView;

import java.lang.ref.SoftReference;

public class PhotoPlayBitmapListener implements OnFileOperateListener {
	final PhotoPlayView photoPlayView;

	public PhotoPlayBitmapListener(PhotoPlayView photoPlayView) {
		this.photoPlayView = photoPlayView;
	}

	@Override
	public void OnResult(String callCode, Object result) {
		try {
			Bitmap bitmap = (Bitmap) result;
			if (bitmap != null) {
				if (photoPlayView.currentBitmap == null) {
					// Soft references let the system reclaim these bitmaps when memory is low, so
					// readers must handle a cleared reference.
					photoPlayView.currentBitmap = new SoftReference<Bitmap>(bitmap);
				} else {
					// 当一张图片加载完毕后 播放动画
					photoPlayView.nextBitmap = new SoftReference<Bitmap>(bitmap);
				}
				photoPlayView.onGetBitmap = true;
				if (!photoPlayView.isStop) {
					photoPlayView.mHandler.sendEmptyMessage(PhotoPlayView.MSG_ON_GET_BMP);
				}
			} else {
				// A null result only logs and leaves onGetBitmap unchanged.
				LogManager.d("PhotoPlayView", "onGetBitmap 取下一张");
			}
		} catch (Exception e) {
			// A non-Bitmap result throws ClassCastException above and ends up only logged.
			LogManager.e("PhotoPlayView", "getImgFromLocal", e);
		}
	}
}
