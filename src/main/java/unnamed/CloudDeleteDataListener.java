/*
 * Processes the server reply to a cloud note deletion. On success it removes the note from the
 * adapter list, refreshes the list, and shows the fragment's empty state when nothing remains. It
 * also resets the matching local album's upload_state to 0, persists it, and posts a
 * DelCloudYoujiEvent. Failure codes and any exception, including JSON parsing errors, end in the
 * delete-failed toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.event.DelCloudYoujiEvent;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;

import de.greenrobot.event.EventBus;

class CloudDeleteDataListener implements DataListener {
   
   final CloudDeleteConfirmListener parent;
   
   CloudDeleteDataListener(CloudDeleteConfirmListener parent) {
      this.parent = parent;
   }

   
   @Override
   public void onDataReady(Object data) {
      try {
         JsonData jd = new Gson().fromJson(data.toString(), JsonData.class);
         if(jd.error_code == 0){
            // Removal happens before the emptiness check, so deleting the last note triggers
            // showNoData.
            parent.adapter.mList.remove(parent.note);
            parent.adapter.notifyDataSetChanged();
            if(parent.adapter.mList == null || parent.adapter.mList.size() == 0){
               parent.adapter.cloudYoujiFragment.showNoData();
            }
            // The local album is looked up by the note id. A note with no local album skips the
            // reset, and no event is posted.
            AlbumInfo albumInfo = YJLocal.getInstance().getAlbumBytTravelId(parent.note.id);
            if(albumInfo != null){
               // reset the local album's upload state
               albumInfo.upload_state = 0;
               YJLocal.getInstance().updateAlbum(albumInfo);
               EventBus.getDefault().post(new DelCloudYoujiEvent(albumInfo));
            }
         } else {
            onNoData(0);
         }
      } catch (Exception e) {
         e.printStackTrace();
         onNoData( 0);
      } 
   }

   @Override
   public void onNoData(int what) {
      ToastUtil.showToast(parent.adapter.mContext, R.string.del_fail);
   }

}
