/*
 * Mirrors WebView load progress on WorldDetailActivity's progress bar, hiding it at 100 and
 * otherwise showing it and setting its value.
 */
package com.garnevex.youji;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WorldDetailActivity$WebChromeClient extends WebChromeClient {
    final WorldDetailActivity activity;

    public WorldDetailActivity$WebChromeClient(WorldDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            // A later page load after completion brings the hidden bar back before updating it.
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
