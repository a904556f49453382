/*
 * Receives the result of a file operation and passes it, cast to a Bitmap, to
 * BrowseBigImgActivity.initBitmap for the activity this listener was built with.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.BrowseBigImgActivity;

public class BitmapLoadListener implements OnFileOperateListener {
    final BrowseBigImgActivity activity;
    public BitmapLoadListener(BrowseBigImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnResult(String url, Object obj) {
        try {

            // A result that is not a Bitmap throws ClassCastException here, which the catch below
            // logs instead of passing on.
            Bitmap bitmap = (Bitmap) obj;

            BrowseBigImgActivity.initBitmap(activity, bitmap);
        } catch (Exception e) {
            LogManager.e("BrowseBigImgActivity", "getImgFromLocal", e);
        }
    }
}
