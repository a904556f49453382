/*
 * Shows a bitmap loaded from a local path in an ImageView, but only while the ImageView's tag
 * still equals that path. This keeps a view that has since been bound to another picture from
 * being overwritten by a late load. A loaded bitmap is also stored in view.imageCache under its
 * path as a SoftReference. When no bitmap comes back and the file no longer exists,
 * PhotosImgView.delPic is called with the album and this picture's info.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.views.PhotosImgView;

import java.io.File;
import java.lang.ref.SoftReference;

public class LocalImageLoadListener implements OnFileOperateListener {

    final PhotosImgView view;

    final ImageView imageView;

    final PictureInfo info;

    public LocalImageLoadListener(PhotosImgView view, ImageView imageView,PictureInfo info) {
        this.view = view;
        this.imageView = imageView;
        this.info = info;
    }

    @Override
    public void OnResult(String path, Object obj) {
        try {
            if (null != imageView && null != imageView.getTag()
                    && imageView.getTag().equals(path)) {
                Bitmap mBitmap = (Bitmap) obj;
                if (null != mBitmap) {
                    imageView.setImageBitmap(mBitmap);
                    // A SoftReference lets the garbage collector reclaim the bitmap under memory
                    // pressure, so code reading imageCache has to expect cleared entries.
                    view.imageCache.put(path,
                            new SoftReference<Bitmap>(mBitmap));

                    LogManager.d("bitmap", "w-->" + mBitmap.getWidth()
                            + "  h-->" + mBitmap.getHeight() + "  bytes-->"
                            + mBitmap.getByteCount());
                } else {
                    // delPic runs only when the file is missing; a file that exists but gave no
                    // bitmap keeps its picture entry.
                    File f = new File(path);
                    if (!f.exists()) {
                        PhotosImgView.delPic(view.albumInfo, info);
                    }
                }
            }
        } catch (Exception e) {
            LogManager.e("PhotosImgView", "getImgFromLocal", e);
        }
    }

}
