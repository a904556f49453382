/*
 * Plain holder for one cloud note row's image view and three text views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class CloudViewHolder {

   public ImageView imageView;
   public TextView titleView;
   public TextView dateView;
   public TextView countView;
   
   public CloudViewHolder() {
      super();
   }
}
