/*
 * Click handler for an album row. While the row's uploadLayout is visible, it refuses to edit and
 * shows a toast instead. Otherwise, when editButton is hidden and the album's id differs from the
 * adapter's mSelectAlbumId, it hides newMarkView and forwards the click and stored position to
 * mIOnListItemClick.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.adapter.HomeAlbumAdapter;
import com.garnevex.youji.local.bean.AlbumInfo;

/**
 * 相册点击编辑toast
 */

public class AlbumEditToastClickListener implements View.OnClickListener {
    final HomeAlbumAdapter adapter;
    final AlbumItemViewHolder holder;
    final AlbumInfo album;
    final int position;

    public AlbumEditToastClickListener(HomeAlbumAdapter adapter, AlbumItemViewHolder holder, AlbumInfo album, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.uploadLayout.getVisibility() == View.VISIBLE) {// 同步中的相册不支持编辑
            ToastUtil.showToast(adapter.mContext, "抱歉，同步中的游记不支持编辑");
        } else if (holder.editButton.getVisibility() != View.VISIBLE && album.id != adapter.mSelectAlbumId) {
            //非编辑模式，点选
            holder.newMarkView.setVisibility(View.GONE);
            adapter.mIOnListItemClick.onViewClick(v, position);
        }
    }
}
