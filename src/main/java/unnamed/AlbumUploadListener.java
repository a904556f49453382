/*
 * Handles the reply to uploading an album to the cloud. Success sets upload_state to 2, mirrors it
 * in the fragment, refreshes the adapter's current upload and posts an UploadCloudSuccessEvent on
 * the default EventBus. Every failure path, parse errors included, goes through onNoData, which
 * sets state 3 and refreshes the same way.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.event.UploadCloudSuccessEvent;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.bean.AlbumInfo;

import de.greenrobot.event.EventBus;

public class AlbumUploadListener implements DataListener {
	final AlbumInfo info;
	final MyYoujiFragment fragment;

	public AlbumUploadListener(MyYoujiFragment fragment, AlbumInfo albumInfo) {
		this.fragment = fragment;
		this.info = albumInfo;
	}

	@Override
	public void onDataReady(Object t) {
		try {
			JsonData jdata = new Gson().fromJson(t.toString(), JsonData.class);
			// A non-zero code counts as failed: toast shown and state 3.
			if (jdata.error_code == 0) {
				info.upload_state = 2;
				MyYoujiFragment.updateUploadState(fragment, info, 2);
				MyYoujiFragment.getAlbumAdapter(fragment).setCurrentUpload();
				// Posted after the state change, so subscribers that read the album see state 2.
				EventBus.getDefault().post(new UploadCloudSuccessEvent());
			} else {
				onNoData(jdata.error_code);
			}
		} catch (Exception e) {
			e.printStackTrace();
			onNoData(0);
		}
	}

	@Override
	public void onNoData(int errCode) {
		ToastUtil.showToast(fragment.getActivity(), R.string.info_get_error);
		info.upload_state = 3;
		MyYoujiFragment.updateUploadState(fragment, info, 3);
		MyYoujiFragment.getAlbumAdapter(fragment).setCurrentUpload();
	}
}
