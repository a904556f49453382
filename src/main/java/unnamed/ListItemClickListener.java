/*
 * Forwards list clicks in two ways, chosen by the constructor used. When built with a
 * BaseListFragment, it acts as an item-click listener that passes header-adjusted positions to the
 * fragment. When built with a ListViewForScrollView, an item view and a position, it acts as a
 * view-click listener that replays the click on the list's own item listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.fragment.BaseListFragment;
import com.garnevex.youji.views.ListViewForScrollView;

public class ListItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
    final BaseListFragment fragment;
	final ListViewForScrollView listView;
	final View itemView;
	final int position;

    public ListItemClickListener(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
        this.listView = null;
        this.itemView = null;
        this.position = -1;
    }
	
	public ListItemClickListener(ListViewForScrollView listView, View itemView, int position) {
		this.fragment = null;
		this.listView = listView;
		this.itemView = itemView;
		this.position = position;
	}

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // Position is shifted so that list headers are not counted
            this.fragment.onItemClick(adapterView, view, i - this.fragment.listview.getRefreshableView().getHeaderViewsCount(), j);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	@Override
	public void onClick(View model) {
		if (listView.onItemClickListener != null) {
			// The adapter view is passed as null, and the id is the same as the position.
			listView.onItemClickListener.onItemClick(null, itemView, position, position);
		}
	}
}
