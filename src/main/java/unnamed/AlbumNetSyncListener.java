/*
 * Merges server-side album statistics into the local album store. The reply is parsed as a list of
 * AlbumInfoNet. Each entry's counters and list flags are copied onto the local AlbumInfo found by
 * its travel id, then saved through YJLocal. Failures and onNoData change nothing.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.AlbumInfoNet;

public class AlbumNetSyncListener implements DataListener {
	final MyYoujiFragment fragment;

	public AlbumNetSyncListener(MyYoujiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNoData(int errCode) {
	}

	@Override
	public void onDataReady(Object t) {
		try {
			JsonListData<AlbumInfoNet> jdata = (JsonListData<AlbumInfoNet>) new Gson().fromJson(t.toString(), new AlbumInfoNetListTypeToken(this).getType());
			if (jdata != null && jdata.data.size() > 0) {
				for (AlbumInfoNet local_info : jdata.data) {
					AlbumInfo info = YJLocal.getInstance().getAlbumBytTravelId(local_info.id);
					info.agree_nr = local_info.agree_nr;
					info.disagree_nr = local_info.disagree_nr;
					info.comment_nr = local_info.comment_nr;
					info.browse_nr = local_info.browse_nr;
					// netCache is set to 1 on every merged album, whatever the server sent.
					info.netCache = 1;
					info.is_contribute = local_info.is_contribute;
					info.is_on_list = local_info.is_on_list;
					LogManager.d("YoujiFragment", " info " + local_info);
					YJLocal.getInstance().updateAlbum(info);
				}
				// Runs once after the loop, not per album, so a single refresh covers every
				// update; an empty list skips it.
				fragment.refreshData(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
