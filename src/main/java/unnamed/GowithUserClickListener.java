/*
 * Opens the message detail screen for the author of one Gowith item, using the user's id and nick.
 * A toast replaces navigation when mWhat is 2 and status is 3, the same check the comment and
 * image listeners use.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.MsgDetailActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.Gowith;

public final class GowithUserClickListener implements View.OnClickListener {
   
   final Gowith gowith;
   final Context context;

   
   public GowithUserClickListener(Gowith gowith, Context context) {
      this.gowith = gowith;
      this.context = context;
   }

   public void onClick(View v) {
      if (2 == gowith.mWhat && 3 == gowith.status) {
         ToastUtil.showToast(context, context.getString(R.string.txt_deleted));
      }
      else {
         MsgDetailActivity.start(context, gowith.user.id, gowith.user.nick);
      }
   }
}
