/*
 * Click handler whose onClick is empty, so a view using it accepts clicks with no effect.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.HomeAlbumAdapter;

public class HomeAlbumNoOpClickListener implements View.OnClickListener {
	
	final HomeAlbumAdapter adapter;
	
	public HomeAlbumNoOpClickListener(HomeAlbumAdapter adapter){
		this.adapter = adapter;
	}

	public void onClick(View view) {
	}
}
