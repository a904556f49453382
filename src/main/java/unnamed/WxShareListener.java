/*
 * Receives a thumbnail for a WeChat share started from WebJS. It shares the title, description,
 * link and scene through ShareToWeiXin and tags the share with the activity's simple class name.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.garnevex.common.DataListener;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.js.WebJS;
import com.garnevex.youji.share.ShareToWeiXin;

public class WxShareListener implements DataListener {
    final WebJS webJs;
    final String title;
    final String description;
    final String url;
    final int scene;

    public WxShareListener(WebJS webJs, String title, String description, String url, int scene) {
        this.webJs = webJs;
        this.title = title;
        this.description = description;
        this.url = url;
        this.scene = scene;
    }

    /**
     * When no data arrives, nothing happens and nothing is shared.
     */
    @Override
    public void onNoData(int result) {

    }

    @Override
    public void onDataReady(Object result) {
        // A null thumbnail shows a toast through the WebJS activity.
        if (result == null) {
            Toast.makeText(WebJS.getActivity(webJs), R.string.webjs_share_thumb_fail, Toast.LENGTH_SHORT).show();
        }
        // The result must be a Bitmap or null; any other type throws ClassCastException.
        Bitmap thumb = (Bitmap) result;
        ShareToWeiXin.shareToWx(HomeActivity.api, WebJS.getActivity(webJs), thumb, title, description, this.url, scene, WebJS.getActivity(webJs).getClass().getSimpleName());
    }
}
