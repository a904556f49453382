/*
 * Reports every child click in the photo list as not handled by returning false, so the list's
 * default child-click handling applies.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.garnevex.youji.SelectPhotoActivity;

public class ChildClickIgnoreListener implements ExpandableListView.OnChildClickListener {

    final SelectPhotoActivity activity;

    public ChildClickIgnoreListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        return false;
    }

}
