/*
 * Forwards a click on a goods row to the adapter's item-click callback, using the row position
 * fixed at construction. Nothing happens while no callback is set.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.GoodsAdapter;

public class GoodsItemClickListener implements View.OnClickListener {
   
   final GoodsAdapter adapter;
   final int position;
   
   public GoodsItemClickListener(GoodsAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   public void onClick(View v) {
      if (adapter.mIOnListItemClick != null) {
         adapter.mIOnListItemClick.onViewClick(v, position);
      }
   }
}
