/*
 * Opens the full-size view of one photo. A click starts ImgsActivity with the photo's absolute
 * path, using the adapter's context. The clicked view itself is not consulted.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.ImgsActivity;
import com.garnevex.youji.adapter.SelectPhotosElvAdapter;
import com.garnevex.youji.bean.PhotoInfo;

/**
 * 点击大图
 */

public class PhotoPreviewClickListener implements View.OnClickListener{
    final SelectPhotosElvAdapter adapter;
    final PhotoInfo photo;

    public PhotoPreviewClickListener(SelectPhotosElvAdapter adapter, PhotoInfo photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        ImgsActivity.start(adapter.mContext, photo.getPath_absolute());
    }
}
