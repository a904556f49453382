/*
 * Long-press handler that starts a drag in the adapter's drag grid for a real picture. Entries
 * with isNull set are not dragged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.adapter.EditAlbumGridAdapter;
import com.garnevex.youji.local.bean.PictureInfo;

public class PictureLongClickListener implements AdapterView.OnItemLongClickListener {
   
   final EditAlbumGridAdapter adapter;
   
   public PictureLongClickListener(EditAlbumGridAdapter adapter) {
      this.adapter = adapter;
   }

   public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      try {
         if (position >= 0 && position < adapter.mItems.size()) {
            PictureInfo pi = (PictureInfo) adapter.mItems.get(position);
            if (!pi.isNull) {
               adapter.mDragGridView.startDrag(view, position);
            }
         }
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      // Returns true for every long press, including ignored or failed ones, so the event is
      // always consumed and no ordinary item click follows it.
      return true;
   }
}
