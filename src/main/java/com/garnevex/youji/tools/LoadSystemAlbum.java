/*
 * On a background queue, groups photos taken since the last run into travel notes. loadAlbums runs
 * one LoadTask at a time and broadcasts action.album.load.end when its listener fires. The task
 * collects photos newer than the saved LAST_LOAD_TIME, sorts them by capture time, feeds them to
 * AutoCreateAlbum with TIME_LIMIT and saves the new load time. maxCount and currentCount on the
 * shared singleton let other code poll progress.
 */
package com.garnevex.youji.tools;

import android.content.Intent;

import com.garnevex.common.db.task.DBTask;
import com.garnevex.common.db.task.DBTask.IDbListener;
import com.garnevex.common.service.config.MyConfig;
import com.garnevex.common.task.MyAsyncTaskHandler;
import com.garnevex.common.tools.DateTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.local.YJLocal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 用手机相册中上次载入之后拍的照片自动生成游记: 按拍摄时间分组(AutoCreateAlbum), 每组 5 到 30 张
 */
public class LoadSystemAlbum {
	private static final String TAG = "LoadSystemAlbum";
	private static final LoadSystemAlbum instance = new LoadSystemAlbum();
	/**
	 * Parse pattern for PhotoInfo.dateTime, in the colon-separated EXIF date style.
	 */
	private static final String FORMAT = "yyyy:MM:dd HH:mm:ss";
	/**
	 * 相邻两张照片相隔 4 小时以上就分到不同的游记
	 */
	private static final long TIME_LIMIT = 4 * 60 * 60 * 1000L;
	/**
	 * Both counts stay 0 until a task has counted its photos; clear puts them back to equal zeros.
	 */
	private int maxCount = 0;
	private int currentCount = 0;
	private boolean isLoading = false;

	private LoadSystemAlbum() {
	}

	public static LoadSystemAlbum getInstance() {
		return instance;
	}

	/**
	 * 要处理的照片数
	 */
	public int getMaxCount() {
		return maxCount;
	}

	/**
	 * 已处理的照片数, 与 getMaxCount 相等时表示没有在载入
	 */
	public int getCurrentCount() {
		return currentCount;
	}

	public void loadAlbums() {
		// isLoading is cleared only in the listener's onResult, so calls made before that are
		// dropped rather than queued.
		if (isLoading) {
			return;
		}
		isLoading = true;
		LoadTask task = new LoadTask(this);
		task.setListener(new IDbListener() {

			@Override
			public void onResult(Object result) {
				isLoading = false;
				// Sent through the application context, so any registered receiver learns that
				// grouping has ended.
				Intent intent = new Intent("action.album.load.end");
				YoujiApplication.mApplication.sendBroadcast(intent);
			}
		});
		// 与启动时的照片扫描(GetSystemPhotosTask2)在同一个队列中, 扫描完成后再分组
		MyAsyncTaskHandler.execute("LocalFileTask", task);
	}

	public void clear() {
		maxCount = 0;
		currentCount = 0;
	}

	static class LoadTask extends DBTask {
		final LoadSystemAlbum loader;

		LoadTask(LoadSystemAlbum loader) {
			this.loader = loader;
		}

		@Override
		protected Object doInBackground() {
			try {
				// The default of 0 means the first run takes every photo with a parsable later
				// time.
				long lastLoadTime = MyConfig.getNormalValue("LAST_LOAD_TIME", 0L, YoujiApplication.mApplication);
				// Taken before the scan, so a photo shot while this task runs has a later time and
				// is picked up next run.
				long loadTime = System.currentTimeMillis();
				List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
				List<SystemAlbum> systemAlbums = YJLocal.getInstance().getAllSystemAlbums();
				if (systemAlbums != null) {
					for (SystemAlbum systemAlbum : systemAlbums) {
						List<PhotoInfo> list = YJLocal.getInstance().getPhotosByAlbum(systemAlbum.name);
						if (list == null) {
							continue;
						}
						for (PhotoInfo info : list) {
							// The comparison is strictly greater, so a photo stamped exactly at
							// the last load time is skipped.
							if (DateTools.transStringToTimeInMillis(info.dateTime, FORMAT) > lastLoadTime) {
								photos.add(info);
							}
						}
					}
				}
				// 按拍摄时间从早到晚
				Collections.sort(photos, new Comparator<PhotoInfo>() {
					@Override
					public int compare(PhotoInfo lhs, PhotoInfo rhs) {
						// Times are parsed again on every comparison. The explicit comparison
						// avoids the int overflow that subtracting two longs could cause.
						long l = DateTools.transStringToTimeInMillis(lhs.dateTime, FORMAT);
						long r = DateTools.transStringToTimeInMillis(rhs.dateTime, FORMAT);
						return l < r ? -1 : (l == r ? 0 : 1);
					}
				});
				loader.currentCount = 0;
				// Set only after filtering, so progress counts only new photos.
				loader.maxCount = photos.size();
				AutoCreateAlbum autoCreateAlbum = new AutoCreateAlbum();
				List<AutoCreateAlbum.Album> albums = new ArrayList<AutoCreateAlbum.Album>();
				for (PhotoInfo info : photos) {
					// Photos are passed to put one by one in ascending time order with the 4-hour
					// gap, and then splitGroup runs once over all the groups.
					autoCreateAlbum.put(albums, info, TIME_LIMIT);
				}
				autoCreateAlbum.splitGroup(albums, TIME_LIMIT);
				// Saved only if everything above succeeded. A run that throws keeps the old time,
				// so the same photos are tried again.
				MyConfig.setNormalValue("LAST_LOAD_TIME", loadTime, YoujiApplication.mApplication);
				LogManager.d(TAG, "photos-->" + photos.size());
			} finally {
				// Runs even when the task fails, so getCurrentCount equals getMaxCount and pollers
				// see the load as finished.
				loader.currentCount = loader.maxCount;
			}
			return null;
		}
	}
}
