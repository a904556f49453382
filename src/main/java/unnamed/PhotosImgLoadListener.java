/*
 * Handles a picture image that has finished loading. If the bitmap exists and both the picture's
 * description and the album name are non-empty, it writes the album name into the name view. Then
 * it either hides the image in demo mode or shows the bitmap and sets up the guide text with it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.views.PhotosImgView;

public class PhotosImgLoadListener implements OnFileOperateListener {
	final PhotosImgView photosView;
	final PictureInfo picture;
	final TextView nameView;
	final ImageView imageView;

	public PhotosImgLoadListener(PhotosImgView photosView, PictureInfo picture, TextView nameView, ImageView imageView) {
		this.photosView = photosView;
		this.picture = picture;
		this.nameView = nameView;
		this.imageView = imageView;
	}

	@Override
	public void OnResult(String errorMsg, Object result) {
		try {
			Bitmap bitmap = (Bitmap) result;
			// If any check fails, such as a null bitmap, empty des or empty album name, the views
			// keep their previous content.
			if (bitmap != null && picture.des != null && !picture.des.equals("") && photosView.albumInfo.name != null && !photosView.albumInfo.name.equals("")) {
				nameView.setText(photosView.albumInfo.name);
				if (photosView.isDemo) {
					imageView.setVisibility(View.GONE);
				} else {
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageBitmap(bitmap);
					// The guide text is set up with an empty string and the same bitmap.
					photosView.setupGuideText("", bitmap);

				}
			}
		} catch (Exception e) {
			// Any exception, including a non-Bitmap result, is logged and swallowed.
			LogManager.e("PhotosImgView", "readImg", e);
		}
	}
}
