/*
 * Hands every download started in the feedback WebView to the system as an ACTION_VIEW intent for
 * its URL.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.FeedbackFragment;

public class FeedbackDownloadListener implements DownloadListener {
    final FeedbackFragment fragment;

    public FeedbackDownloadListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        LogManager.d(FeedbackFragment.getLogTag(), "url=" + str);
        // startActivity throws ActivityNotFoundException when no app can view the URL.
        this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }
}
