/*
 * Loads every album, then calls getPhotosByAlbum with each album's name for its side effects and
 * ignores any return value.
 */
package com.garnevex.youji.dbtask;

import com.garnevex.common.db.task.DBTask;
import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.local.YJLocal;

import java.util.List;

/**
 * 启动时读取手机相册中的所有照片, 新照片存入照片表和 YoujiApplication.mPhotoInfoList, 选择照片时不必再读 EXIF
 */
public class GetSystemPhotosTask2 extends DBTask {

	@Override
	protected Object doInBackground() {
		List<SystemAlbum> albums = YJLocal.getInstance().getAllSystemAlbums();
		// A null list skips the loop and is returned as it is.
		if (albums != null) {
			for (SystemAlbum album : albums) {
				YJLocal.getInstance().getPhotosByAlbum(album.name);
			}
		}
		return albums;
	}
}
