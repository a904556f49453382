/*
 * Click handler that captures one grid cell's holder and picture. Each click forwards both to
 * EditAlbumGridAdapter.onSelected, so the selection logic stays in the adapter and this class
 * holds no state of its own.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.EditAlbumGridAdapter;
import com.garnevex.youji.adapter.EditAlbumGridAdapter$ViewHolder;
import com.garnevex.youji.local.bean.PictureInfo;

public class PictureHolderClickListener implements View.OnClickListener {
   
   final EditAlbumGridAdapter adapter;
   final EditAlbumGridAdapter$ViewHolder holder;
   final PictureInfo info;
   
   public PictureHolderClickListener(EditAlbumGridAdapter adapter,
         EditAlbumGridAdapter$ViewHolder holder, PictureInfo info) {
      this.adapter = adapter;
      this.holder = holder;
      this.info = info;
   }

   public void onClick(View v) {
      adapter.onSelected(holder, info);
   }
}
