/*
 * Receives a loaded local image as the file operation's result and installs it as the album
 * background. A failed Bitmap cast or a failure in setting it is logged, not rethrown.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.AlbumActivity;

public class AlbumLocalImageCallback implements OnFileOperateListener {
	final AlbumActivity activity;

	public AlbumLocalImageCallback(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(String requestPath, Object result) {
		try {
			Bitmap bgBitmap = (Bitmap) result;
			AlbumActivity.setBackgroundBitmap(activity, bgBitmap);
		} catch (Exception e) {
			LogManager.e("AlbumActivity", "getImgFromLocal", e);
		}
	}

}
