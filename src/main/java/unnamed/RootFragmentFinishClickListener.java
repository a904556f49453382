/*
 * Click listener that closes its RootFragmentActivity by calling finish on every click it
 * receives.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.RootFragmentActivity;

public class RootFragmentFinishClickListener implements View.OnClickListener {

    private final RootFragmentActivity activity;

    public RootFragmentFinishClickListener(RootFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
