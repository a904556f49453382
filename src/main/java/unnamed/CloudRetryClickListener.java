/*
 * A retry click handler that asks the cloud fragment to fetch its data again from offset 0, with
 * false as the second argument.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.CloudYoujiFragment;

public class CloudRetryClickListener implements View.OnClickListener {
    final CloudYoujiFragment fragment;

    public CloudRetryClickListener(CloudYoujiFragment cloudYoujiFragment) {
        this.fragment = cloudYoujiFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getNetData(0, false);
    }
}
