/*
 * Click handler for one Gowith row's delete control. It passes the item, a null second argument,
 * the adapter captured at construction and the context to GowithAdapter.del.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.garnevex.youji.adapter.GowithAdapter;
import com.garnevex.youji.bean.Gowith;

public final class GowithDeleteClickListener implements View.OnClickListener {
   
   final Gowith gowith;
   final BaseAdapter adapter;
   final Context context;

   
   public GowithDeleteClickListener(Gowith gowith, BaseAdapter adapter, Context context) {
      this.gowith = gowith;
      this.adapter = adapter;
      this.context = context;
   }

   public void onClick(View v) {
      GowithAdapter.del(gowith, null, adapter, context);
   }
}
