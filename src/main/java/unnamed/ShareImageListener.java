/*
 * Shares an article through ShareToWeiXin.shareToWx using the shared HomeActivity.api handle, the
 * article's url, title and description, and the chosen scene. onDataReady receives the loaded
 * image and passes it along as the thumbnail. onNoData, and any exception in onDataReady, repeat
 * the share with a null bitmap, so a failed image load still leads to a share without an image.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.DataListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.ShareActivity;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.share.ShareToWeiXin;

public class ShareImageListener implements DataListener{
    final ShareActivity activity;
    final Article article;
    final int scene;
    public ShareImageListener(ShareActivity activity, Article article, int scene){
        this.activity = activity;
        this.article = article;
        this.scene = scene;
    }
    @Override
    public void onDataReady(Object data) {
        try {
            // The cast throws for non-Bitmap data and getWidth throws for null; both land in the
            // catch and fall back to the image-less share.
            Bitmap bitmap = (Bitmap) data;
            LogManager.d(ShareActivity.getTag(), "w--->" + bitmap.getWidth() + " h-->" + bitmap.getHeight());
            ShareToWeiXin.shareToWx(HomeActivity.api, activity, bitmap, article.url, article.title, article.description, scene, ShareActivity.getTag());
        }catch (Exception e){
            LogManager.e(ShareActivity.getTag(), "getImgFromLocal", e);
            onNoData(0);
        }
    }

    @Override
    public void onNoData(int errCode) {
        // Passes a null bitmap in place of the image; every other argument matches the image
        // share.
        ShareToWeiXin.shareToWx(HomeActivity.api, activity, null, article.url, article.title, article.description, scene, ShareActivity.getTag());
    }
}
