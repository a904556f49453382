/*
 * Plain holder of per-item state for a photo layout: position, item views, cover image, size,
 * spacing, the bound PictureInfo, and selection and visibility flags.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garnevex.youji.local.bean.PictureInfo;

public class PhotoItemHolder2 {
    public int position;

    public View contentView;

    public View footerView;
    
    public View titleView;

    public ImageView coverImage;

    public int width, height;

    public int margin;

    public int padding;

    public PictureInfo pictureInfo;

    public boolean selected = false;

    // 距离窗口可见
    public boolean visible = true;

}
