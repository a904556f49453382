/*
 * Implements the upload listener for the photo picker with four empty callbacks. Upload end,
 * error, finish and progress events have no effect on the screen.
 */
package unnamed;

import com.garnevex.youji.SelectPhotoActivity;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbumTools2;

public class UploadAlbumNoopListener implements UploadAlbumTools2.IUploadListener {

    final SelectPhotoActivity activity;

    public UploadAlbumNoopListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    public void onUploadEnd(AlbumInfo info) {
    }

    public void onError(AlbumInfo info) {
    }

    public void onFinish(AlbumInfo info) {
    }

    public void onProgress(AlbumInfo info, int progress) {
    }

}
