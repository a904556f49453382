/*
 * Click handler holding one picture cell's holder and info. Every click hands both to
 * EditAlbumAdapter.onSelected, which owns the selection handling.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.EditAlbumAdapter;
import com.garnevex.youji.local.bean.PictureInfo;

public class PictureToggleClickListener implements View.OnClickListener {
   
   final EditAlbumAdapter adapter;
   final PictureViewHolder holder;
   final PictureInfo info;
   
   public PictureToggleClickListener(EditAlbumAdapter adapter, PictureViewHolder holder, PictureInfo info) {
      this.adapter = adapter;
      this.holder = holder;
      this.info = info;
   }

   public void onClick(View v) {
      adapter.onSelected(holder, info);
   }
}
