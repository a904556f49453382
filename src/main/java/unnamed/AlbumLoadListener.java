/*
 * Receives the result of the background album query. It stores the albums on the activity, builds
 * and attaches their list adapter, and then shows the photo groups of the first album. The
 * startTime given at construction is used only for elapsed-time log lines.
 */
package unnamed;

import com.garnevex.common.db.task.DBTask;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.SelectPhotoActivity;
import com.garnevex.youji.adapter.SystemAlbumAdapter;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.tools.AlbumTools;

import java.util.List;

public class AlbumLoadListener implements DBTask.IDbListener {

    final SelectPhotoActivity activity;
    final long startTime;

    public AlbumLoadListener(SelectPhotoActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onResult(Object result) {
        // A null result leaves the activity untouched, with no adapter set and no groups shown.
        if (result != null) {
            SelectPhotoActivity.setSystemAlbums(this.activity, (List)result);
            // The adapter gets the application context but reads the same album list just stored,
            // so the two stay in step.
            SelectPhotoActivity.setSystemAlbumAdapter(this.activity, new SystemAlbumAdapter(this.activity.getApplicationContext(), SelectPhotoActivity.getSystemAlbums(this.activity)));
            SelectPhotoActivity.getAlbumListView(this.activity).setAdapter(SelectPhotoActivity.getSystemAlbumAdapter(this.activity));
            // Logs milliseconds since startTime. For example, a query started at 1000 and answered
            // at 1250 logs 250.
            LogManager.d("SelectPhotoActivity", "onResult-s=" + (System.currentTimeMillis() - this.startTime));
            // Element 0 is read without a size check, so this path expects at least one album.
            SystemAlbum album = (SystemAlbum) SelectPhotoActivity.getSystemAlbums(this.activity).get(0);
            if (album != null) {
                List<List<PhotoInfo>> groupAlbum = AlbumTools.getGroupAlbum(album.name);
                // This second timing is also measured from startTime, so it includes the grouping
                // work done just above.
                LogManager.d("SelectPhotoActivity", "e-s=" + (System.currentTimeMillis() - this.startTime));
                if (groupAlbum != null && groupAlbum.size() > 0) {
                    SelectPhotoActivity.updateGroups(this.activity, groupAlbum);
                }
            }
        }
    }
}
