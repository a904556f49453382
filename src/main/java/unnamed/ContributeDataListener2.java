/*
 * Handles the server reply to a contribute request for one album. When the error code is OK, it
 * marks the album as contributed, sets contribute_state, removes the album from the fragment's
 * error-album collection and saves it. On no data it only removes the album from that collection,
 * so the album leaves it whether or not the call succeeded.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;

public class ContributeDataListener2 implements DataListener {
    final MyYoujiFragment2_6 fragment;
    final AlbumInfo album;
    public ContributeDataListener2(MyYoujiFragment2_6 fragment, AlbumInfo album){
        this.fragment = fragment;
        this.album = album;
    }
    @Override
    public void onDataReady(Object result) {
        try {
            Gson gson = new Gson();
            JsonData info = gson.fromJson(result.toString(), JsonData.class);
            // A reply that parses but carries any other code leaves both the album and the error
            // collection unchanged.
            if (info.error_code == HttpConstant.ResultCode.OK) {
                album.is_contribute = 1;
                album.contribute_state = 2;
                MyYoujiFragment2_6.getErrorAlbums(this.fragment).remove(album);
                YJLocal.getInstance().saveAlbum(album);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int error) {
        MyYoujiFragment2_6.getErrorAlbums(this.fragment).remove(album);
    }
}
