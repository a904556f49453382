/*
 * Click handler bound to one cloud travel note row. A click hands that note to the adapter's
 * delCloud, which decides what the deletion involves.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.CloudAdapter;
import com.garnevex.youji.bean.TravelNote;

public class CloudDeleteClickListener implements View.OnClickListener {
   
   final CloudAdapter adapter;
   final TravelNote note;
   
   public CloudDeleteClickListener(CloudAdapter adapter, TravelNote note) {
      this.adapter = adapter;
      this.note = note;
   }

   public void onClick(View v) {
      adapter.delCloud(note);
   }
}
