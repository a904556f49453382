/*
 * Click handler for an album row. It passes the click and its stored position to the adapter's
 * mIOnListItemClick only when editButton is hidden and the album's id is not mSelectAlbumId. It
 * never touches newMarkView.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.HomeAlbumAdapter;
import com.garnevex.youji.local.bean.AlbumInfo;

public class AlbumItemCopyClickListener implements View.OnClickListener {
    final HomeAlbumAdapter adapter;
    final AlbumItemViewHolder holder;
    final AlbumInfo album;
    final int position;

    public AlbumItemCopyClickListener(HomeAlbumAdapter adapter, AlbumItemViewHolder holder, AlbumInfo album, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.editButton.getVisibility() != View.VISIBLE && album.id != adapter.mSelectAlbumId) {
            adapter.mIOnListItemClick.onViewClick(v, position);
        }
    }
}
