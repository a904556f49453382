/*
 * Click listener that closes its RootActivity by calling finish on every click.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.RootActivity;

public class RootActivityFinishClickListener implements View.OnClickListener {

    private final RootActivity activity;

    public RootActivityFinishClickListener(RootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
