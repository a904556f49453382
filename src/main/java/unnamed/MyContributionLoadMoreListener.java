/*
 * Footer load-more callback that requests contribution articles starting at the number already
 * loaded.
 */
package unnamed;

import com.garnevex.widget.ListFootLoadHelper.OnFootLoading;
import com.garnevex.youji.MyContributionActivity;

public class MyContributionLoadMoreListener implements OnFootLoading {
    final MyContributionActivity activity;

    public MyContributionLoadMoreListener(MyContributionActivity myContributionActivity) {
        activity = myContributionActivity;
    }

    @Override
    public void onLoad() {
        // The offset is the size of the list, so 20 loaded articles request from offset 20.
        // Nothing loads before a first page exists.
        if (MyContributionActivity.getArticles(activity) != null) {
            MyContributionActivity.loadArticles(activity, MyContributionActivity.getArticles(activity).size());
        }
    }
}
