/*
 * Click handler bound to one album row's holder that switches its footer between shown and gone.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.HomeAlbumAdapter;

/**
 * Shows or hides the holder's footer view on click.
 */
public class ToggleVisibilityClickListener implements View.OnClickListener {
	
	final HomeAlbumAdapter adapter;
	final AlbumItemViewHolder holder;
	
	public ToggleVisibilityClickListener(HomeAlbumAdapter adapter, AlbumItemViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onClick(View view) {
		// 8 is View.GONE, so a gone footer becomes VISIBLE. A VISIBLE or INVISIBLE footer becomes
		// GONE, which means an invisible footer needs two clicks before it shows.
		holder.footerView.setVisibility(8 == holder.footerView.getVisibility() ? View.VISIBLE : View.GONE);
	}
}
