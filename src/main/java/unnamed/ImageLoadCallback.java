/*
 * Callback for a file load that shows the loaded bitmap in one ImageView and caches it in the
 * activity's image cache under a SoftReference keyed by URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.BrowseBigImgActivity;

import java.lang.ref.SoftReference;

public class ImageLoadCallback implements OnFileOperateListener {
    final BrowseBigImgActivity activity;
    final ImageView imageView;
    public ImageLoadCallback(BrowseBigImgActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void OnResult(String url, Object obj) {
        try {
            // The view's tag must equal this URL; if it is null or now holds another URL, the
            // result is dropped, so a late load can't overwrite a newer image.
            if (imageView != null && imageView.getTag() != null) {
                if (imageView.getTag().equals(url)) {
                    Bitmap bitmap = (Bitmap) obj;
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        // A SoftReference lets the garbage collector clear the bitmap under memory
                        // pressure, so readers of the cache must expect an emptied entry.
                        BrowseBigImgActivity.getImgCache(activity).put(url, new SoftReference<>(bitmap));
                        LogManager.d("bitmap", "w-->" + bitmap.getWidth() + "  h-->" + bitmap.getHeight() + "  bytes-->" + bitmap.getByteCount());
                    }
                }
            }
        } catch (Exception e) {
            LogManager.e("BrowseBigImgActivity", "getImgFromLocal", e);
        }
    }
}
