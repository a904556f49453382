/*
 * Merges server-side album statistics into locally stored albums when a network reply arrives.
 * onDataReady parses the reply text with Gson into a typed list, looks up each entry's local album
 * by id, copies the counters and flags onto it, and saves it through YJLocal. After the loop the
 * fragment is refreshed once. onNoData does nothing.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.AlbumInfoNet;

import java.lang.reflect.Type;
import java.util.Iterator;

public class AlbumListDataListener implements DataListener {
    final MyYoujiFragment2_6 fragment;
    public AlbumListDataListener(MyYoujiFragment2_6 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDataReady(Object result) {
        try {
            Gson gson = new Gson();
            // The TypeToken subclass keeps the generic argument at runtime, so the list elements
            // deserialize as AlbumInfoNet.
            Type type = new AlbumListTypeToken(this).getType();
            JsonListData<AlbumInfoNet> info = gson.fromJson(result.toString(), type);
            // The refresh only runs when at least one entry was merged, so an empty list leaves
            // the view as it is.
            if ((info != null) && (info.data.size() > 0)) {
                Iterator iterator = info.data.iterator();
                while (iterator.hasNext()) {
                    AlbumInfoNet netInfo = (AlbumInfoNet) iterator.next();
                    AlbumInfo albumInfo_mine = YJLocal.getInstance().getAlbumBytTravelId(netInfo.id);
                    albumInfo_mine.agree_nr = netInfo.agree_nr;
                    albumInfo_mine.disagree_nr = netInfo.disagree_nr;
                    albumInfo_mine.comment_nr = netInfo.comment_nr;
                    albumInfo_mine.browse_nr = netInfo.browse_nr;
                    albumInfo_mine.netCache = 1;
                    albumInfo_mine.is_contribute = netInfo.is_contribute;
                    albumInfo_mine.is_on_list = netInfo.is_on_list;
                    LogManager.d("YoujiFragment", " info " + netInfo);
                    YJLocal.getInstance().saveAlbum(albumInfo_mine);
                }
                this.fragment.refreshData(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int error) {

    }
}
