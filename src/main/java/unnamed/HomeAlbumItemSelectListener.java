/*
 * Click handler for one album position. Each click passes the clicked view and the stored position
 * to the adapter's mIOnListItemClick, which must be non-null.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.HomeAlbumAdapter;

public class HomeAlbumItemSelectListener implements View.OnClickListener {
	
	final HomeAlbumAdapter adapter;
	final int position;
	
	public HomeAlbumItemSelectListener(HomeAlbumAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.mIOnListItemClick.onViewClick(view, position);
	}
}
