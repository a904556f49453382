/*
 * The background step only returns YJLocal's album list, as an Object the caller must cast.
 */
package com.garnevex.youji.dbtask;

import com.garnevex.common.db.task.DBTask;
import com.garnevex.youji.local.YJLocal;

/**
 * 读取手机的相册列表(List&lt;SystemAlbum&gt;, 没有照片时为 null)
 */
public class GetSystemPhotosTask extends DBTask {

	@Override
	protected Object doInBackground() {
		return YJLocal.getInstance().getAllSystemAlbums();
	}
}
