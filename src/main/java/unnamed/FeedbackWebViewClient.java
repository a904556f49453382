/*
 * Links the feedback WebView's page lifecycle to the fragment's loading flag and animation.
 * onPageStarted sets the flag and starts the animation, and onPageFinished clears the flag and
 * stops it. FeedbackAnimatorListener reads the same flag to decide whether to loop. The other
 * overrides only log and then call WebViewClient.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.FeedbackFragment;

public class FeedbackWebViewClient extends WebViewClient {
    final FeedbackFragment fragment;

    public FeedbackWebViewClient(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        LogManager.d(FeedbackFragment.getLogTag(), " onPageFinished " + str);
        // The flag is cleared before the animation is stopped, so the animation's end hides the
        // loading view and does not restart it.
        FeedbackFragment.setPagerLoading(this.fragment, false);
        FeedbackFragment.stopAnimationFromFragment(this.fragment);
        super.onPageFinished(webView, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        LogManager.d(FeedbackFragment.getLogTag(), " shouldOverrideUrlLoading " + str);
        // Returning the default keeps navigation inside this WebView.
        return super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        LogManager.d(FeedbackFragment.getLogTag(), " onPageStarted ");
        FeedbackFragment.setPagerLoading(this.fragment, true);
        this.fragment.showAnimation();
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        LogManager.d(FeedbackFragment.getLogTag(), " onReceivedError ");
        super.onReceivedError(webView, i, str, str2);
    }
}
