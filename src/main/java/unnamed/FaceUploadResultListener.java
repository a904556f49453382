/*
 * Handles the server response to an album cover upload. The raw result is parsed with Gson into
 * RequestResult<ResultUploadBmp>. When error_code is "0" and data is present, the returned image
 * and key are written into both the AlbumInfo and the PhotoInfo, and the photo is marked uploaded.
 * Both records are then saved through YJLocal, and the view starts the album JSON upload. Results
 * that are empty, "err" or "null", and parse failures, change no state.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.net.RequestListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.ResultUploadBmp;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.views.PhotosImgView;

import java.lang.reflect.Type;

public class FaceUploadResultListener implements RequestListener {

    final PhotosImgView view;

    private PhotoInfo photoInfo = null;

    private AlbumInfo albumInfo = null;

    public FaceUploadResultListener(PhotosImgView view, PhotoInfo photoInfo, AlbumInfo albumInfo) {
        this.view = view;
        this.photoInfo = photoInfo;
        this.albumInfo = albumInfo;
    }

    @Override
    public void onResult(Object httpResult, int maxProgress) {
        // The comparisons are against String literals, so they only catch results that are exactly
        // those strings; any other object goes on to toString below.
        if (null != httpResult && !httpResult.equals("err") && !httpResult.equals("")
                && !httpResult.equals("null")) {

            try {
                // The TypeToken subclass keeps the generic argument ResultUploadBmp, which
                // RequestResult.class alone would lose, so result.data deserializes as a
                // ResultUploadBmp.
                Type type = new FaceUploadResultType(this).getType();
                Gson gson = new Gson();

                RequestResult<ResultUploadBmp> result = gson.fromJson(httpResult.toString(), type);
                if (null != result && result.error_code.equals("0")) {
                    ResultUploadBmp lrt = result.data;
                    if (null != lrt) {
                        albumInfo.faceUrl = lrt.image;
                        albumInfo.faceMd = lrt.key;

                        photoInfo.upload = 1;
                        photoInfo.key = lrt.key;
                        photoInfo.url = lrt.image;

                        // Both records are saved before uploadAlbumJson is called, so the stored
                        // photo and album already hold the new key and URL when the JSON step
                        // starts.
                        YJLocal.getInstance().savePhoto(photoInfo);
                        YJLocal.getInstance().saveAlbum(albumInfo);

                        view.uploadAlbumJson(view.mShareType);
                    }
                } else {
                    LogManager.e("PhotosImgView", "httpResult is null");
                }
            } catch (Exception e) {
                LogManager.e("PhotosImgView", "getPictureJson", e);
            }

        }
    }

}
