/*
 * Reloads the cloud data from the first page when the empty view is tapped by a logged-in user.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.CloudYoujiFragment;

class CloudRefreshClickListener implements View.OnClickListener {
    final CloudLoadingLayout loadingLayout;
    final CloudYoujiFragment fragment;

    CloudRefreshClickListener(CloudLoadingLayout cloudLoadingLayout, CloudYoujiFragment cloudYoujiFragment) {
        this.loadingLayout = cloudLoadingLayout;
        this.fragment = cloudYoujiFragment;
    }

    @Override
    public void onClick(View view) {
        // Offset 0 with false restarts from page one; loadingLayout.fragment is the same instance
        // as this.fragment.
        this.loadingLayout.fragment.getNetData(0, false);
    }
}
