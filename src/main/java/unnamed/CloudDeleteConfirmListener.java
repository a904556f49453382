/*
 * Dialog button handler that closes the dialog and sends the delete request for one cloud travel
 * note. It passes itself to CloudDeleteDataListener, so the reply can reach the same adapter and
 * note.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.youji.adapter.CloudAdapter;
import com.garnevex.youji.bean.TravelNote;

public class CloudDeleteConfirmListener implements DialogInterface.OnClickListener {
   
   final CloudAdapter adapter;
   final TravelNote note;
   
   public CloudDeleteConfirmListener(CloudAdapter adapter, TravelNote note) {
      this.adapter = adapter;
      this.note = note;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      
      // The numeric note id is converted to text before it goes to the URL factory.
      String url = URLFactory.getDeleteCloudTravelnotes(note.id+"");
      DataProvider.getInstance().getData(url,false,new CloudDeleteDataListener(this));
   }
}
