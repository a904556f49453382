/*
 * Child-row click handler for the contribution list that returns false. A child click is therefore
 * not consumed, and the list's default handling runs.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.garnevex.youji.MyContributionActivity;

public class MyContributionChildClickListener implements ExpandableListView.OnChildClickListener {
    final MyContributionActivity activity;

    public MyContributionChildClickListener(MyContributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int j, long l) {
        return false;
    }
}
