/*
 * Shares the browsed album to QQ Zone on click. It hands the activity's share control the album,
 * the busy state, the upload tools and the refresh-UI object, along with the QQ_ZONE share type.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.views.PhotosImgView.SHARE_TYPE;

public class BrowseQqZoneShareClickListener implements View.OnClickListener {
	final BrowseBigImgActivity activity;

	public BrowseQqZoneShareClickListener(BrowseBigImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LogManager.d("BrowseBigImgActivity", "onTouch  QQ_ZONE");
		BrowseBigImgActivity.getShareControl(activity).onShareClick(activity, 
				BrowseBigImgActivity.getAlbum(activity), BrowseBigImgActivity.isBusy(activity), BrowseBigImgActivity.getUploadAlbumTools(activity),  BrowseBigImgActivity.getRefreshUi(activity), SHARE_TYPE.QQ_ZONE);
	}

}
