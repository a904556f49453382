/*
 * A click listener that makes its list fragment fetch its data again.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.BaseListFragment;

/**
 * Retry restarts from offset 0 with false, unlike pull-to-refresh.
 */
public class BaseListRetryClickListener implements View.OnClickListener {
    final BaseListFragment fragment;

    public BaseListRetryClickListener(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment captured at construction does the fetching.
        this.fragment.getNetData(0, false);
    }
}
