/*
 * Keeps one shared registry of UploadAlbumTools entries, looked up and removed by their AlbumInfo
 * id. Adding never checks for an existing id, so lookup returns the first match while removal
 * drops every match.
 */
package com.garnevex.youji.tools;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class UploadAlbum {

	private static final String TAG = "UploadAlbum";

	private UploadAlbum() {
	}

	private final static UploadAlbum instance = new UploadAlbum();

	public static UploadAlbum getInstance() {
		return instance;
	}

	private List<UploadAlbumTools> uploadAlbumToolsList = new ArrayList<UploadAlbumTools>();

	public List<UploadAlbumTools> getUploadAlbumToolsList() {
		return uploadAlbumToolsList;
	}

	public void clear() {
		uploadAlbumToolsList.clear();
	}

	/**
	 * Appends without checking whether the album id is already registered.
	 */
	public void setUploadAlbumTools(UploadAlbumTools mUploadAlbumTools) {
		this.uploadAlbumToolsList.add(mUploadAlbumTools);
	}

	/**
	 * Skips null entries and entries without an AlbumInfo, and returns null when nothing matches.
	 */
	public UploadAlbumTools getUploadAlbumTools(int album_id) {
		UploadAlbumTools mTools = null;
		if (uploadAlbumToolsList == null
				|| uploadAlbumToolsList.size() == 0)
			return mTools;
		for (int i = 0; i < uploadAlbumToolsList.size(); i++) {
			UploadAlbumTools mTemp = uploadAlbumToolsList.get(i);
			if (mTemp == null)
				continue;
			AlbumInfo mAlbumInfo = mTemp.getAlbumInfo();
			if (mAlbumInfo == null)
				continue;
			if (mAlbumInfo.id == album_id) {
				mTools = mTemp;
				return mTools;
			}
		}
		return mTools;
	}

	public void removeUploadAlbumTools(int album_id) {
		try {
			if (uploadAlbumToolsList == null
					|| uploadAlbumToolsList.size() == 0)
				return;
			for (int i = 0; i < uploadAlbumToolsList.size(); i++) {
				UploadAlbumTools mTemp = uploadAlbumToolsList.get(i);
				if (mTemp == null)
					continue;
				AlbumInfo mAlbumInfo = mTemp.getAlbumInfo();
				if (mAlbumInfo == null)
					continue;
				if (mAlbumInfo.id == album_id) {
					uploadAlbumToolsList.remove(i);
					// Stepping back keeps the shifted next element from being skipped. With ids
					// [5,5,7] and 5 removed, i goes 0 to -1 to 0, so the second 5 is checked too.
					i--;
				}
			}
		} catch (Exception e) {
			LogManager.e(TAG, "removeUploadAlbumTools", e);
		}

	}

}
