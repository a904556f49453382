/*
 * Handles the reply to an album contribution request. When error_code equals
 * HttpConstant.ResultCode.OK, the album is marked contributed, its contribute_state is set to 2
 * and the record is saved through YJLocal. The album leaves the fragment's uploading set on
 * success and on onNoData, but stays there if the code is not OK or parsing throws.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;

public class AlbumContributeListener implements DataListener {
	final AlbumInfo info;
	final MyYoujiFragment fragment;

	public AlbumContributeListener(MyYoujiFragment fragment, AlbumInfo albumInfo) {
		this.fragment = fragment;
		this.info = albumInfo;
	}

	@Override
	public void onDataReady(Object t) {
		try {
			if (new Gson().fromJson(t.toString(), JsonData.class).error_code == HttpConstant.ResultCode.OK) {
				info.is_contribute = 1;
				info.contribute_state = 2;
				MyYoujiFragment.getUploadingAlbums(fragment).remove(info);
				YJLocal.getInstance().updateAlbum(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNoData(int errCode) {
		MyYoujiFragment.getUploadingAlbums(fragment).remove(info);
	}
}
