package unnamed;

import android.view.View;

import com.garnevex.youji.views.ListViewForScrollView;

public class ListItemClickListener implements View.OnClickListener {
	final ListViewForScrollView listView;
	final View itemView;
	final int position;
	
	public ListItemClickListener(ListViewForScrollView listView, View itemView, int position) {
		this.listView = listView;
		this.itemView = itemView;
		this.position = position;
	}
	
	@Override
	public void onClick(View model) {
		if (listView.onItemClickListener != null) {
			// There is no AdapterView here, so parent is null and the position doubles as the row
			// id.
			listView.onItemClickListener.onItemClick(null, itemView, position, position);
		}
	}
}
