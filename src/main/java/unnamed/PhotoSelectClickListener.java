/*
 * Selects or deselects one photo in the flat picker. Each click hands the cell holder and photo to
 * SelectPhotoAdapter.onSelected, which handles any limits or state changes.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.SelectPhotoAdapter;
import com.garnevex.youji.bean.PhotoInfo;

/**
 * 点击选中图片
 */

public class PhotoSelectClickListener implements View.OnClickListener {
    final SelectPhotoAdapter adapter;
    final PhotoCheckHolder holder;
    final PhotoInfo photo;

    public PhotoSelectClickListener(SelectPhotoAdapter adapter, PhotoCheckHolder holder, PhotoInfo photo) {
        this.adapter = adapter;
        this.holder = holder;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        adapter.onSelected(holder, photo);
    }
}
