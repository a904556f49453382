/*
 * Toggles one photo in the grouped photo picker. On click, it passes its cell holder, the photo
 * and the stored position straight to SelectPhotosElvAdapter.onSelected. Whatever selection rules
 * apply are handled there, not here.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.SelectPhotosElvAdapter;
import com.garnevex.youji.bean.PhotoInfo;

/**
 * 点击选中图片
 */

public class PhotoPositionClickListener implements View.OnClickListener {
    final SelectPhotosElvAdapter adapter;
    final PhotoItemHolder holder;
    final PhotoInfo photo;
    final int position;

    public PhotoPositionClickListener(SelectPhotosElvAdapter adapter, PhotoItemHolder holder, PhotoInfo photo, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onSelected(holder, photo, position);
    }
}
