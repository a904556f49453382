/*
 * Handles album upload events for a PhotosImgView. Progress updates move its roundProgressBar, and
 * an error hides the progress display. When the upload ends, the next step depends on the album's
 * cover: if the AlbumInfo already has a usable faceMd, view.uploadAlbumJson runs with
 * view.mShareType; otherwise view.uploadFace is called with the album.
 */
package unnamed;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbumTools;
import com.garnevex.youji.views.PhotosImgView;

public class AlbumUploadListener2 implements UploadAlbumTools.IUploadListener {

    final PhotosImgView view;

    public AlbumUploadListener2(PhotosImgView view) {
        this.view = view;
    }

    @Override
    public void onUploadEnd(AlbumInfo albumInfo) {

        // faceMd counts as set only if it is non-null, non-empty and not the literal text "null",
        // so a stored "null" string still leads to the cover upload branch.
        if (null != albumInfo.faceMd && !albumInfo.faceMd.equals("null") && !albumInfo.faceMd.equals("")) {
            view.uploadAlbumJson(view.mShareType);
            LogManager.d("PhotosImgView", "onUploadEnd  上传JSON");
        } else {
            view.uploadFace(albumInfo);
            LogManager.d("PhotosImgView", "onUploadEnd 上传相册的封面");
        }
    }

    @Override
    public void onError(AlbumInfo albumInfo) {
        LogManager.d("PhotosImgView", "mIUploadListener  onError");
        view.showProgress(false);
    }

    @Override
    public void onProgress(AlbumInfo albumInfo, int count) {
        try {
            LogManager.d("PhotosImgView", "count-->" + count + " size--> " + albumInfo.count);
            // An album with count 0 gets no progress update, which keeps the division below from
            // throwing.
            if (albumInfo.count == 0) {
                return;
            }
            // Integer percentage: count 7 of albumInfo.count 20 gives 700 / 20 = 35.
            int d = 100 * count / albumInfo.count;
            // Capped at 95, so 20 of 20 gives 100 but shows as 95 and the bar never reads full
            // from this callback.
            int aft_c = d > 95 ? 95 : d;
            view.roundProgressBar.setProgress(aft_c);
        } catch (Exception e) {
            LogManager.e("PhotosImgView", "", e);
        }

    }

}
