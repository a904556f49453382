package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.CloudYoujiFragment;

/**
 * Holds the loading layout and the fragment it was built with; CloudLoadingLayout sets it on the
 * empty view only when no user is logged in.
 */
class CloudEmptyClickListener implements View.OnClickListener {
    final CloudLoadingLayout loadingLayout;
    final CloudYoujiFragment fragment;

    CloudEmptyClickListener(CloudLoadingLayout cloudLoadingLayout, CloudYoujiFragment cloudYoujiFragment) {
        this.loadingLayout = cloudLoadingLayout;
        this.fragment = cloudYoujiFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
