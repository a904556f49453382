/*
 * Share click handler for an album row. When editButton is hidden and the album is not the one
 * matching mSelectAlbumId, it hands the album, holder, clicked view and stored position to the
 * adapter's onShareClick. Otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.HomeAlbumAdapter;
import com.garnevex.youji.local.bean.AlbumInfo;

/**
 * 点击分享
 */

public class AlbumShareClickListener implements View.OnClickListener {
    final HomeAlbumAdapter adapter;
    final AlbumItemViewHolder holder;
    final AlbumInfo album;
    final int position;

    public AlbumShareClickListener(HomeAlbumAdapter adapter, AlbumItemViewHolder holder, AlbumInfo album, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.editButton.getVisibility() != View.VISIBLE && album.id != adapter.mSelectAlbumId) {
            adapter.onShareClick(album, holder, v, position);
        }
    }
}
