/*
 * Posted to the UI thread after reverse geocoding has stored group addresses. It redraws the album
 * grid if its adapter exists yet.
 */
package unnamed;

import com.garnevex.youji.EditAlbumActivity;

class GroupRefreshRunnable implements Runnable {
    final RegeocodeThread thread;

    GroupRefreshRunnable(RegeocodeThread regeocodeThread) {
        this.thread = regeocodeThread;
    }

    public void run() {
        if (EditAlbumActivity.getGridAdapter(this.thread.activity) != null) {
            EditAlbumActivity.getGridAdapter(this.thread.activity).notifyDataSetChanged();
        }
    }
}
