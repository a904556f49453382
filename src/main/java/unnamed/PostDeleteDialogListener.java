/*
 * Dialog callback that sends the delete request for one Gowith post. It hands the reply to
 * PostDeleteDataListener, which reads this object's item, adapter and context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.youji.bean.Gowith;

public final class PostDeleteDialogListener implements DialogTools.DialogOnClickListener {
   
   final Gowith gowith;
   final BaseAdapter adapter;
   final Context context;

   
   public PostDeleteDialogListener(Gowith gowith, BaseAdapter adapter, Context context) {
      this.gowith = gowith;
      this.adapter = adapter;
      this.context = context;
   }

   public void onDialogClick(DialogInterface dialog, int which, int opt) {
      // Only an opt value of -5 sends the request; every other value is ignored here.
      if(-5 == opt){
         String url = URLFactory.getDeletePost(gowith.id+"");
         DataProvider.getInstance().getData(url,false,new PostDeleteDataListener(this));
      }
   }
}
