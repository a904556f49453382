package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.HomeAlbumAdapter;
import com.garnevex.youji.local.bean.AlbumInfo;

/**
 * 点击item
 */

public class AlbumSelectIconClickListener implements View.OnClickListener {
    final HomeAlbumAdapter adapter;
    final AlbumItemViewHolder holder;
    final AlbumInfo album;
    final int position;

    public AlbumSelectIconClickListener(HomeAlbumAdapter adapter, AlbumItemViewHolder holder, AlbumInfo album, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click only outside edit mode and for an album other than the selected one.
        // Unlike the select listeners, it leaves newMarkView alone.
        if (holder.editButton.getVisibility() != View.VISIBLE && album.id != adapter.mSelectAlbumId) {
            adapter.mIOnListItemClick.onViewClick(v, position);
        }
    }
}
