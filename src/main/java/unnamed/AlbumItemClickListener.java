/*
 * Handles a tap on an album in the album list. It rebuilds the photo groups for the tapped album
 * and marks that album as selected. It then slides the bottom panel away and fades out the mask
 * view. Any exception is caught and logged, so a failed tap leaves the screen as it was.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.SelectPhotoActivity;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.tools.AlbumTools;

import java.util.List;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final SelectPhotoActivity activity;

    public AlbumItemClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The position indexes straight into the activity's album list, so the adapter order
            // must match that list. For example, position 2 reads the name of the third album.
            List<List<PhotoInfo>> groupAlbum = AlbumTools.getGroupAlbum(((SystemAlbum) SelectPhotoActivity.getSystemAlbums(this.activity).get(position)).name);
            // A null or empty grouping returns early, before any state changes, so the previous
            // groups and selection stay shown.
            if (groupAlbum == null) return;
            if (groupAlbum.size() <= 0) return;
            SelectPhotoActivity.updateGroups(this.activity, groupAlbum);
            SelectPhotoActivity.getSystemAlbumAdapter(this.activity).setSelectPosition(position);
            // The panel moves from 0 to the full screen height over 300 ms, in step with the mask
            // fade below.
            AnimationTools.showAnimation(SelectPhotoActivity.getBottomPanel(this.activity), 300L, 0, YoujiApplication.mScreenHeight);
            AnimationTools.showAlphaAnimation(SelectPhotoActivity.getMaskView(this.activity), 300L, 1.0F, 0.0F);
        } catch (Exception e) {
            LogManager.e("SelectPhotoActivity", "onItemClick", e);
        }
    }

}
