/*
 * Opens the share screen for one cloud travel note by converting it to an Article and calling
 * ShareActivity.startMyYouji. The adapter context must be an Activity for the cast.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.garnevex.youji.ShareActivity;
import com.garnevex.youji.adapter.CloudAdapter;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.bean.TravelNote;

public class ShareYoujiClickListener implements View.OnClickListener {
   
   final CloudAdapter adapter;
   final TravelNote note;
   
   public ShareYoujiClickListener(CloudAdapter adapter, TravelNote note) {
      this.adapter = adapter;
      this.note = note;
   }

   public void onClick(View v) {
      ShareActivity.startMyYouji((Activity)adapter.mContext, Article.getArtFromTn(note));
   }
}
