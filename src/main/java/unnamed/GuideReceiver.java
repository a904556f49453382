/*
 * Broadcast receiver that reloads guides through GuideTools on every broadcast it gets, without
 * reading the intent; the stored application reference is not read in onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.tools.GuideTools;

public class GuideReceiver extends BroadcastReceiver {
   
   final YoujiApplication application;

   
   public GuideReceiver(YoujiApplication application) {
      super();
      this.application = application;
   }

   public void onReceive(Context context, Intent intent) {
      GuideTools.getGuides();
   }
}
