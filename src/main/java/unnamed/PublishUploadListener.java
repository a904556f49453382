/*
 * Reacts to album upload events for PublishGowithActivity. When the upload ends it submits the
 * post; on error it hides the progress and shows a timeout toast; on progress it passes the count
 * to setState. The end and error paths do nothing once the activity reports it was cancelled.
 * Exceptions from these calls are logged rather than thrown back to the uploader.
 */
package unnamed;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.PublishGowithActivity;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbumTools.IUploadListener;

//上传监听
public class PublishUploadListener implements IUploadListener {

	private final PublishGowithActivity activity;

	public PublishUploadListener(PublishGowithActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadEnd(AlbumInfo albumInfo) {
		try {
			// The cancel flag is checked first, so a publish the user cancelled gets no submit
			// when its upload finishes.
			if (!PublishGowithActivity.isCancelled(activity)) {//取消操作
				PublishGowithActivity.submitGowith(activity);//提交
			}
		} catch (Exception e) {
			LogManager.e(PublishGowithActivity.getTag(), "onError", e);
		}
	}

	@Override
	public void onError(AlbumInfo albumInfo) {
		try {
			if (!PublishGowithActivity.isCancelled(activity)) {//取消操作
				activity.dismissPregross();
				ToastUtil.showToast(activity.getApplicationContext(), com.garnevex.youji.R.string.load_timeout_error);
			}
		} catch (Exception e) {
			LogManager.e(PublishGowithActivity.getTag(), "onError", e);
		}
	}

	@Override
	public void onProgress(AlbumInfo albumInfo, int allcount) {
		try {
			// The count is passed on unchanged; the activity decides how to show it.
			PublishGowithActivity.setState(activity, allcount);
		} catch (Exception e) {
			LogManager.e(PublishGowithActivity.getTag(), "", e);
		}
	}
}
