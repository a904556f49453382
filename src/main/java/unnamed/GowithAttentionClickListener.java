/*
 * Click handler for the follow button of one Gowith row. It calls GowithAdapter.attention with
 * null list and adapter arguments, along with the holder's attention view and the context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.garnevex.youji.adapter.GowithAdapter;
import com.garnevex.youji.adapter.GowithAdapter$ViewHolder;
import com.garnevex.youji.bean.Gowith;

public final class GowithAttentionClickListener implements View.OnClickListener {
   
   final Gowith gowith;
   final GowithAdapter$ViewHolder holder;
   final Context context;

   
   public GowithAttentionClickListener(Gowith gowith, GowithAdapter$ViewHolder holder, Context context) {
      this.gowith = gowith;
      this.holder = holder;
      this.context = context;
   }

   public void onClick(View v) {
      GowithAdapter.attention(gowith, null, null, holder.attention, context);
   }
}
