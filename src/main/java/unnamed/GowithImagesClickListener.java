/*
 * Opens the image viewer for one Gowith item. When mWhat is 2 and status is 3, the item is treated
 * as deleted and only a toast appears.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.ImgsActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.Gowith;

import java.util.ArrayList;

public final class GowithImagesClickListener implements View.OnClickListener {
   
   final Gowith gowith;
   final Context context;
   final ArrayList list;

   
   public GowithImagesClickListener(Gowith gowith, Context context, ArrayList list) {
      this.gowith = gowith;
      this.context = context;
      this.list = list;
   }

   public void onClick(View v) {
      if (2 == gowith.mWhat && 3 == gowith.status) {
         ToastUtil.showToast(context, context.getString(R.string.txt_deleted));
      }
      else {
         // The list is passed on exactly as it was given at construction; this listener does not
         // read the item's fields to build it.
         ImgsActivity.start(context, list);
      }
   }
}
