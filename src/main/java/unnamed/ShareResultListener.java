/*
 * Handles the server's answer after an album is posted for sharing. onDataReady hides the progress
 * display and parses the message with Gson into RequestResult<ResultJouji>. It copies travel_id
 * and travel_url into view.albumInfo, sets the state from view.isShareClick and resets modify. It
 * then saves the album through YJLocal and calls view.share with the share type given at
 * construction. If the data is missing, the server's error_msg appears in a toast. onNoData shows
 * an encode error only when view.isShareClick is set, and hides the progress display.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.ResultJouji;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.views.PhotosImgView;

import java.lang.reflect.Type;

public class ShareResultListener implements DataListener {

    final PhotosImgView view;

    PhotosImgView.SHARE_TYPE shareType = null;

    public ShareResultListener(PhotosImgView view, PhotosImgView.SHARE_TYPE st) {
        this.view = view;
        shareType = st;
    }

    @Override
    public void onDataReady(Object message) {
        try {
            LogManager.d("PhotosImgView", "result-->" + message);
            view.showProgress(false);
            Type type = new ShareResultType(this).getType();
            Gson gson = new Gson();

            // The message is converted with toString. A null message throws, and the catch then
            // hides the progress display and logs the error.
            RequestResult<ResultJouji> result = gson.fromJson(message.toString(), type);
            // A null parse result, as for an empty message, ends with no toast and with progress
            // already hidden.
            if (null != result) {
                ResultJouji rj = result.data;
                if (null != rj) {
                    view.albumInfo.travel_id = rj.travel_id;
                    view.albumInfo.travel_url = rj.travel_url;
                    // state becomes 2 when the post followed a share click and 1 otherwise; modify
                    // is reset to 0 before saving.
                    if (view.isShareClick) {
                        view.albumInfo.state = 2;
                    } else {
                        view.albumInfo.state = 1;
                    }
                    view.albumInfo.modify = 0;
                    LogManager.d("PhotosImgView", "onDetailListResult--end----travel_id---"
                            + rj.travel_id + "  travel_url--->" + rj.travel_url);

                    // The album is saved before view.share runs, so the stored album already holds
                    // the returned travel_id and travel_url.
                    YJLocal.getInstance().saveAlbum(view.albumInfo);
                    view.share(shareType);
                } else {
                    Toast.makeText(view.mContext, result.error_msg, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            view.showProgress(false);
            LogManager.e("PhotosImgView", "PostJsonListener", e);
        }

    }

    @Override
    public void onNoData(int state) {
        try {
            LogManager.d("PhotosImgView", "PostJsonListener  onNoData");
            if (view.isShareClick) {
                Toast.makeText(view.mContext, R.string.encode_err, Toast.LENGTH_SHORT).show();
            }
            view.showProgress(false);

        } catch (Exception e) {
            view.showProgress(false);
            LogManager.e("PhotosImgView", "PostJsonListener", e);
        }

    }

}
