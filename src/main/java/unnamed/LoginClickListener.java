/*
 * Opens the login screen from the empty view's login link; CloudLoadingLayout attaches it only
 * when UserManager reports no login.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.fragment.CloudYoujiFragment;

class LoginClickListener implements View.OnClickListener {
    final CloudLoadingLayout loadingLayout;
    final CloudYoujiFragment fragment;

    LoginClickListener(CloudLoadingLayout cloudLoadingLayout, CloudYoujiFragment cloudYoujiFragment) {
        this.loadingLayout = cloudLoadingLayout;
        this.fragment = cloudYoujiFragment;
    }

    @Override
    public void onClick(View view) {
        // loadingLayout.fragment is the same instance as this.fragment.
        LoginActivity.start(this.loadingLayout.fragment.getActivity());
    }
}
