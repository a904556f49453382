/*
 * Key listener for the detail WebView screen. A Back press steps back through the WebView history
 * and closes the Activity once no history remains.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.garnevex.youji.WorldDetailActivity;

public class WorldDetailBackKeyListener implements View.OnKeyListener {
   
   final WorldDetailActivity activity;

   
   public WorldDetailBackKeyListener(WorldDetailActivity activity) {
      this.activity = activity;
   }

   public boolean onKey(View v, int keyCode, KeyEvent event){
      // Only the ACTION_DOWN of Back is consumed. Its ACTION_UP and all other keys return false
      // and reach other handlers.
      boolean handled = false;
       if(event.getAction()==KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_BACK){
          if(WorldDetailActivity.getWebView(activity).canGoBack()){
             WorldDetailActivity.getWebView(activity).goBack();
          }else{
             activity.finish();
          }
          handled = true;
       }
       return handled;
   }
}
