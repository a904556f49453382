/*
 * Consumes every group click by returning true, so the expandable photo list never runs its own
 * expand or collapse on a tap.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.garnevex.youji.SelectPhotoActivity;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final SelectPhotoActivity activity;

    public GroupClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }

}
