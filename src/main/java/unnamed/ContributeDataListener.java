/*
 * Handles the server reply to a contribution request. It parses the reply with Gson, and when the
 * error code is OK it marks the matching local album as contributed and saves it. onNoData does
 * nothing, so a failed request leaves the local album unchanged.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.youji.ShareActivity;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;

public class ContributeDataListener implements DataListener {

    final ShareActivity activity;
    final Article article;

    public ContributeDataListener(ShareActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    public void onDataReady(Object data) {
        try {
            // A null reply throws here on toString, and the catch below absorbs it, as it does
            // malformed JSON.
            JsonData jsonData =  new Gson().fromJson(data.toString(), JsonData.class);
            if (jsonData.error_code == HttpConstant.ResultCode.OK) {
                // The album is looked up by the article's id. If no local album matches, nothing
                // is written.
                AlbumInfo album = YJLocal.getInstance().getAlbumBytTravelId(this.article.id);
                if (album != null) {
                    album.is_contribute = 1;
                    album.contribute_state = 2;
                    YJLocal.getInstance().updateAlbum(album);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNoData(int code) {
    }

}
