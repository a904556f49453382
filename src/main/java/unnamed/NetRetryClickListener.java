/*
 * A retry click handler for BaseNetFragment that calls the fragment's no-argument getNetData() to
 * make the request again.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.BaseNetFragment;

public class NetRetryClickListener implements View.OnClickListener {
    final BaseNetFragment fragment;

    public NetRetryClickListener(BaseNetFragment baseNetFragment) {
        this.fragment = baseNetFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getNetData();
    }
}
