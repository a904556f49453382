/*
 * Grid item click handler for the edit-album grid. It looks up the picture at the clicked position
 * and passes it, together with the cell's tagged holder, to the adapter's onSelected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.adapter.EditAlbumGridAdapter;
import com.garnevex.youji.adapter.EditAlbumGridAdapter$ViewHolder;
import com.garnevex.youji.local.bean.PictureInfo;

public class PictureItemClickListener implements AdapterView.OnItemClickListener {
   
   final EditAlbumGridAdapter adapter;
   
   public PictureItemClickListener(EditAlbumGridAdapter adapter) {
      this.adapter = adapter;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      try {
         // Positions outside mItems are ignored. Exceptions, such as a failed cast, are caught and
         // only logged.
         if (position >= 0 && position < adapter.mItems.size()) {
            // The cell's tag must be an EditAlbumGridAdapter$ViewHolder; otherwise the cast fails
            // and the catch below swallows the error.
            EditAlbumGridAdapter$ViewHolder holder = (EditAlbumGridAdapter$ViewHolder) view
                  .getTag();
            PictureInfo pi = (PictureInfo) adapter.mItems.get(position);
            adapter.onSelected(holder, pi);
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }
}
