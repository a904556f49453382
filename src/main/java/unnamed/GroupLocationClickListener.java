/*
 * Starts AddLocationActivity2 for one photo group, passing the group id under the extra groupId.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garnevex.youji.AddLocationActivity2;
import com.garnevex.youji.adapter.EditAlbumGridAdapter;
import com.garnevex.youji.local.bean.GroupInfo;

public class GroupLocationClickListener implements View.OnClickListener {
   
   final EditAlbumGridAdapter adapter;
   final GroupInfo group;
   
   public GroupLocationClickListener(EditAlbumGridAdapter adapter, GroupInfo group) {
      this.adapter = adapter;
      this.group = group;
   }

   public void onClick(View v) {
      // adapter.mContext must be an Activity, because the launch casts it. Request code 5
      // identifies the result when it returns to that Activity's onActivityResult.
      Intent intent = new Intent(adapter.mContext, AddLocationActivity2.class);
      intent.putExtra("groupId", group.id);
      ((Activity)adapter.mContext).startActivityForResult(intent, 5);
   }
}
