/*
 * Makes the back key step back through the feedback WebView's history, and finishes the host
 * activity only when there is no earlier page.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.garnevex.youji.fragment.FeedbackFragment;

public class FeedbackBackKeyListener implements View.OnKeyListener {
    final FeedbackFragment fragment;

    public FeedbackBackKeyListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent event) {
        // 0 is ACTION_DOWN and 4 is KEYCODE_BACK; other events are passed on unconsumed.
        if (event.getAction() != 0 || i != 4) {
            return false;
        }
        if (FeedbackFragment.getWebView(this.fragment).canGoBack()) {
            FeedbackFragment.getWebView(this.fragment).goBack();
            return true;
        }
        FeedbackFragment.getHomeActivity(this.fragment).finish();
        return true;
    }
}
