/*
 * Handles the server reply to a follow or unfollow request on a Gowith item. On a zero error code
 * it flips the item's is_attention flag, updates either the list adapter or a standalone view, and
 * broadcasts the changed item. The adapter field selects the path: with an adapter the list is
 * refreshed; without one, the given view's selected state mirrors the flag and two static
 * GowithFragment fields receive the item. A nonzero code or unparsable JSON shows the failure
 * toast instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Gowith;
import com.garnevex.youji.fragment.GowithFragment;

import java.util.List;

public final class AttentionDataListener implements DataListener {
   
   final Gowith gowith;
   final BaseAdapter adapter;
   final List list;
   final View view;
   final Context context;

   
   public AttentionDataListener(Gowith gowith, BaseAdapter adapter, List list, View view,
         Context context) {
      this.gowith = gowith;
      this.adapter = adapter;
      this.list = list;
      this.view = view;
      this.context = context;
   }

   public void onDataReady(Object data) {
      try {
         JsonData jd = new Gson().fromJson(data.toString(), JsonData.class);
         // Only error_code 0 counts as success; any other value falls through to onNoData.
         if(0 == jd.error_code){
            // Toggles the flag: 1 becomes 0, and any other value becomes 1.
            if(1 == gowith.is_attention){
               gowith.is_attention = 0;
               ToastUtil.showToast(YoujiApplication.mApplication, "已取消关注");
            }else{
               gowith.is_attention = 1;
               ToastUtil.showToast(YoujiApplication.mApplication, "关注成功");
            }
            if(null != adapter){
               // When mWhat is 2 and the item was just unfollowed, it is removed from the list
               // before the refresh, so it drops out of that listing.
               if(2 == gowith.mWhat){
                  if(0 == gowith.is_attention){
                     list.remove(gowith);
                  }
               }
               adapter.notifyDataSetChanged();
            }else{
               if(1 == gowith.is_attention){
                  view.setSelected(true);
               }else{
                  view.setSelected(false);
               }
               GowithFragment.listGw = gowith;
               GowithFragment.attGw = gowith;
            }
            // The broadcast is sent on both paths and carries the updated item under the extra key
            // gowith for receivers of action_gowith_attention.
            Intent intent = new Intent();
            intent.setAction("action_gowith_attention");
            intent.putExtra("gowith", gowith);
            context.sendBroadcast(intent);
         }else{
            onNoData(0);
         }
      } catch (JsonSyntaxException e) {
         e.printStackTrace();
         onNoData( 0);
      } 
   }

   /**
    * Every failure path shows the same toast; the what argument is ignored.
    */
   public void onNoData(int what) {
      ToastUtil.showToast(YoujiApplication.mApplication, R.string.del_fail);
   }

}
