/*
 * Holder for one picture cell's cover and badge images plus its root view, with static helpers
 * that read or replace the root view; setView returns the view it stored.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public class PictureViewHolder {

   public ImageView coverView;
   public ImageView badgeView;
   
   public View view;
   
   public PictureViewHolder() {
      super();
   }
   
   public static View getView(PictureViewHolder viewHolder) {
      return viewHolder.view;
   }
   
   public static View setView(PictureViewHolder viewHolder, View view) {
      viewHolder.view = view;
      return view;
   }
}
