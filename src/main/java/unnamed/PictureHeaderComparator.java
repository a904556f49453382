/*
 * Orders PictureInfo items by ascending header value. For example, headers 10 and 3 give 10 - 3 =
 * 7, which is positive, so the first item sorts after the second.
 */
package unnamed;

import com.garnevex.youji.adapter.EditAlbumGridAdapter;
import com.garnevex.youji.local.bean.PictureInfo;

import java.util.Comparator;

public class PictureHeaderComparator implements Comparator {
   
   final EditAlbumGridAdapter adapter;
   
   public PictureHeaderComparator(EditAlbumGridAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public int compare(Object lhs, Object rhs) {
      // Both arguments must be PictureInfo, or the casts throw ClassCastException.
      return compareHeader((PictureInfo)lhs, (PictureInfo)rhs);
   }

   public int compareHeader(PictureInfo pi1, PictureInfo pi2) {
      return (int) (pi1.getHeader() - pi2.getHeader());
   }
}
