/*
 * A footer load-more callback that requests the next page at offset startPageSize with false, but
 * only once a first page has set mList.
 */
package unnamed;

import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.youji.fragment.BaseListFragment;

public class LoadMoreListener implements ListFootLoadHelper.OnFootLoading {
    final BaseListFragment fragment;

    public LoadMoreListener(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    @Override
    public void onLoad() {
        if (this.fragment.mList != null) {
            this.fragment.getNetData(this.fragment.startPageSize, false);
        }
    }
}
