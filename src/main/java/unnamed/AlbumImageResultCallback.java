/*
 * Takes the result of a file operation, casts it to a Bitmap and sets it as the album activity's
 * background. A result that is not a Bitmap throws ClassCastException, which is caught and logged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.AlbumActivity;

public class AlbumImageResultCallback implements OnFileOperateListener {
	final AlbumActivity activity;

	public AlbumImageResultCallback(AlbumActivity activity) {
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
