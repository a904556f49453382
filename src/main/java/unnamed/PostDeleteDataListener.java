/*
 * Handles the server reply to deleting a Gowith post. On error code 0 it shows a success toast and
 * then takes one of two paths. With an adapter, it removes the item through the GowithAdapter and
 * refreshes the list. Without one, it stores the item in GowithFragment.delGw and finishes the
 * current Activity. Other codes and exceptions show the failure toast.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.adapter.GowithAdapter;
import com.garnevex.youji.fragment.GowithFragment;

class PostDeleteDataListener implements DataListener {
   
   final PostDeleteDialogListener parent;

   
   PostDeleteDataListener(PostDeleteDialogListener parent) {
      this.parent = parent;
   }

   public void onDataReady(Object data) {
      try {
         JsonData result = new Gson().fromJson(data.toString(), JsonData.class);
         if(0 == result.error_code){
            ToastUtil.showToast(YoujiApplication.mApplication, "删除成功");
            // The adapter must be a GowithAdapter for the del cast. When the adapter is null, the
            // context must be an Activity for the finish cast.
            if(null != parent.adapter){
               ((GowithAdapter)parent.adapter).del(parent.gowith);
               parent.adapter.notifyDataSetChanged();
            }else{
               GowithFragment.delGw = parent.gowith;
               ((Activity)parent.context).finish();
            }
         }else{
            onNoData(0);
         }
      } catch (Exception e) {
         e.printStackTrace();
         onNoData( 0);
      } 
   }

   public void onNoData(int what) {
      ToastUtil.showToast(YoujiApplication.mApplication, R.string.del_fail);
   }

}
