/*
 * WebView client for the detail screen that drives its loading layout through a flag stored on the
 * activity. Each page start clears the flag, and an error sets it and shows the error state. Page
 * finish hides the loading layout only when no error was recorded, then clears the flag again.
 * Each URL navigation is first offered to WebViewTools.handleAcitonUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.tools.WebViewTools;

public class WorldDetailWebViewClient extends WebViewClient {
   
   final WorldDetailActivity activity;

   
   public WorldDetailWebViewClient(WorldDetailActivity activity) {
      super();
      this.activity = activity;
   }
   
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      WorldDetailActivity.setLoadingFlag(activity, false);
      super.onPageStarted(view, url, favicon);
   }

   public void onPageFinished(WebView view, String url) {
      // Example: a page start clears the flag and an error then sets it, so finish leaves the
      // error view showing instead of hiding the layout.
      if (!WorldDetailActivity.getLoadingFlag(activity)) {
         WorldDetailActivity.getLoadingLayout(activity).hide();
      }
      WorldDetailActivity.setLoadingFlag(activity, false);
      super.onPageFinished(view, url);
   }

   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      WorldDetailActivity.setLoadingFlag(activity, true);
      WorldDetailActivity.getLoadingLayout(activity).showError();
      // The WebView is made INVISIBLE rather than GONE, so it keeps its layout space while the
      // error shows.
      WorldDetailActivity.getWebView(activity).setVisibility(View.INVISIBLE);
      super.onReceivedError(view, errorCode, description, failingUrl);
   }

   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      LogManager.d("HttpTask", "shouldOverrideUrlLoading " + url);
      // Returning true stops the WebView from loading a URL the tools handled; any other URL gets
      // the default behaviour.
      if (WebViewTools.handleAcitonUrl(activity, url)) {
         return true;
      }
      else {
         return super.shouldOverrideUrlLoading(view, url);
      }
   }
}
