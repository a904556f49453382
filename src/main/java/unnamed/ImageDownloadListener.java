/*
 * Receives a finished image download and, for the expected URL only, saves the bitmap into the app
 * image directory under the URL's hash code. An ImageSaveListener gets the preference key, the URL
 * and the cached name to finish the work once the file is written.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.model.NetBitmap;
import com.garnevex.common.net.http.HttpTask;
import com.garnevex.common.net.ihttp.HttpConnectionListener;

public final class ImageDownloadListener implements HttpConnectionListener {

    final String url;
    final String prefKey;
    final String cachedName;

    public ImageDownloadListener(String url, String prefKey, String cachedName) {
        this.url = url;
        this.prefKey = prefKey;
        this.cachedName = cachedName;
    }

    @Override
    public void downloadEnd(HttpTask httpTask, Object obj) {
        if (obj == null || httpTask == null) {
            return;
        }
        // Downloads for any other URL are ignored, so only the request matching this.url is saved.
        if (!httpTask.getRequestUrl().equals(this.url)) {
            return;
        }
        Bitmap bitmap = ((NetBitmap) obj).bmp;
        if (bitmap != null) {
            // The file name is the decimal hashCode of the URL and may start with a minus sign. A
            // null bmp saves nothing.
            FileManager.saveBitmap(APPConstant.mImgDir, this.url.hashCode() + "", bitmap, new ImageSaveListener(this.prefKey, this.url, this.cachedName));
        }
    }
}
