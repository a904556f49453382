/*
 * Opens the detail screen for one cloud travel note. On click, the note is converted to an Article
 * and WorldDetailActivity is started from the adapter's context.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.adapter.CloudAdapter;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.bean.TravelNote;

public class CloudDetailClickListener implements View.OnClickListener {
   
   final CloudAdapter adapter;
   final TravelNote note;
   
   public CloudDetailClickListener(CloudAdapter adapter, TravelNote note) {
      this.adapter = adapter;
      this.note = note;
   }

   public void onClick(View v) {
      WorldDetailActivity.start(adapter.mContext, Article.getArtFromTn(note));
   }
}
