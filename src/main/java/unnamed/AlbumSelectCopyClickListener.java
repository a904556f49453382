/*
 * Row-click selection handler for albums. When the row is out of edit mode and not already
 * selected, it clears newMarkView and forwards the click to mIOnListItemClick.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.HomeAlbumAdapter;
import com.garnevex.youji.local.bean.AlbumInfo;

/**
 * 相册点击选中
 */

public class AlbumSelectCopyClickListener implements View.OnClickListener {
    final HomeAlbumAdapter adapter;
    final AlbumItemViewHolder holder;
    final AlbumInfo album;
    final int position;

    public AlbumSelectCopyClickListener(HomeAlbumAdapter adapter, AlbumItemViewHolder holder, AlbumInfo album, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both tests must pass: editButton must be hidden, and the album id must differ from
        // mSelectAlbumId. Otherwise the click is dropped with no feedback.
        if (holder.editButton.getVisibility() != View.VISIBLE && album.id != adapter.mSelectAlbumId) {
            //非编辑模式，点选
            holder.newMarkView.setVisibility(View.GONE);
            adapter.mIOnListItemClick.onViewClick(v, position);
        }
    }
}
