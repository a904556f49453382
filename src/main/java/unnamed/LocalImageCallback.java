/*
 * File-operation callback that puts a loaded Bitmap into the header view's album_face_img.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.views.PlayHeaderView;

public class LocalImageCallback implements OnFileOperateListener{

	final PlayHeaderView playHeaderView;
	public LocalImageCallback(PlayHeaderView arg0) {
		this.playHeaderView = arg0;
	}

	@Override
	public void OnResult(String orderID, Object obj) {
		// Null results are ignored. A result that is not a Bitmap fails the cast, and the failure
		// is logged rather than thrown.
		if (obj != null) {
			try {
				Bitmap bitmap = (Bitmap) obj;
				if (bitmap != null) {
					this.playHeaderView.album_face_img.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
				LogManager.e("PhotoPlayView", "getImgFromLocal", e);
			}
		}
	}
}
