/*
 * Group click handler for the contribution list that opens WorldDetailActivity for the article at
 * the clicked group index.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.garnevex.youji.MyContributionActivity;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.bean.Article;

public class MyContributionGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MyContributionActivity activity;

    public MyContributionGroupClickListener(MyContributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        try {
            // Groups map to articles by index. A missing list or an index out of range is caught
            // and printed. Returning true consumes the click, so the list does not toggle the
            // group.
            Article article = MyContributionActivity.getArticles(activity).get(i);
            WorldDetailActivity.start(activity, article);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
