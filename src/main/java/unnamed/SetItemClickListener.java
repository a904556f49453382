/*
 * Turns a tap in the settings list into a call to toPostion with an index into the item list
 * rather than a list position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.SetActivity;

public class SetItemClickListener implements AdapterView.OnItemClickListener {

    final SetActivity activity;

    public SetItemClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views count as list positions, so they are subtracted. For example, with one
        // header a tap at position 3 becomes item 2.
        this.activity.toPostion(position - SetActivity.getListView(this.activity).getHeaderViewsCount());
    }

}
