/*
 * Changes the given pictures in place and returns the same list.
 */
package com.garnevex.youji.dbtask;

import com.garnevex.common.db.task.DBTask;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.PictureInfo;

import java.util.List;

/**
 * 上传前更新图片状态: 照片已经上传过(照片表中 upload 为 1)的图片直接使用其 key 和 url, 标记为已上传, 不再重复上传
 */
public class UpdateAlbumTask extends DBTask {
	private final List<PictureInfo> pictures;

	public UpdateAlbumTask(List<PictureInfo> pictures) {
		this.pictures = pictures;
	}

	@Override
	protected Object doInBackground() {
		for (PictureInfo picture : pictures) {
			// Only pictures not yet uploaded are checked; any non-zero upload value is left alone.
			if (picture.upload != 0) {
				continue;
			}
			PhotoInfo photo = YJLocal.getInstance().getPhotoByPath(picture.path);
			// A missing photo row, or one not marked 1, leaves the picture unchanged and unsaved.
			if (photo != null && photo.upload == 1) {
				picture.upload = 1;
				picture.key = photo.key;
				picture.url = photo.url;
				YJLocal.getInstance().savePicture(picture);
			}
		}
		return pictures;
	}
}
