/*
 * Turns a loaded Bitmap into the background of an ImageView. If a valid nine-patch chunk is
 * present, the padding decoded by NinePatchChunk is used to build a NinePatchDrawable that
 * stretches along the marked regions. Otherwise a BitmapDrawable wraps the bitmap as is. A null
 * bitmap changes nothing, and any exception, for example from a non-Bitmap obj, is caught and
 * logged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.tools.NinePatchChunk;
import com.garnevex.youji.views.PhotosImgView;

public class ViewNinePatchListener implements OnFileOperateListener {

    final PhotosImgView view;

    final ImageView imageView;

    public ViewNinePatchListener(PhotosImgView view, ImageView imageView) {
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void OnResult(String path, Object obj) {
        try {
            Bitmap bitmap = (Bitmap) obj;
            if (bitmap != null) {
                // 获取图片信息
                BitmapDrawable bd = new BitmapDrawable(view
                        .getContext().getResources(), bitmap);
                byte[] np = bitmap.getNinePatchChunk();
                // Bitmaps without a valid chunk fall through to the plain BitmapDrawable prepared
                // above.
                if (NinePatch.isNinePatchChunk(np)) {
                    // The padding decoded from the chunk insets any content shown over the
                    // background by the amounts the nine-patch defines.
                    Rect mPadding = NinePatchChunk
                            .deserialize(np).mPaddings;
                    NinePatchDrawable drawable = new NinePatchDrawable(
                            view.getResources(), bitmap, np,
                            mPadding, null);
                    imageView.setBackgroundDrawable(drawable);
                } else {
                    imageView.setBackgroundDrawable(bd);
                }
            }

        } catch (Exception e) {
            LogManager.e("PhotosImgView", "readImg", e);
        }
    }

}
