/*
 * Runnable that, once run, tells the album grid's adapter to redraw, so the grid shows changed
 * photo data.
 */
package unnamed;

import com.garnevex.youji.EditAlbumActivity;

public class AlbumRefreshRunnable implements Runnable {
	final EditAlbumActivity activity;

	public AlbumRefreshRunnable(EditAlbumActivity editAlbumActivity) {
		this.activity = editAlbumActivity;
	}

	@Override
	public void run() {
		EditAlbumActivity.getGridAdapter(activity).notifyDataSetChanged();
	}
}
