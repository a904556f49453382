/*
 * Keeps one shared registry of UploadAlbumTools2 entries keyed by their AlbumInfo id, plus an
 * Integer-to-Integer map that callers reach through getMap. Lookup, removal and cancel each act on
 * the first matching entry only. cancel also calls cancelUpload before it drops the entry. clear
 * empties the list but leaves the map.
 */
package com.garnevex.youji.tools;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.bean.AlbumInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadAlbum2 {

	private static final String TAG = "UploadAlbum2";

	private UploadAlbum2() {
	}

	private final static UploadAlbum2 instance = new UploadAlbum2();

	public static UploadAlbum2 getInstance() {
		return instance;
	}
	
	/**
	 * Never read or written inside this class; callers fill it through getMap, and clear leaves it
	 * intact.
	 */
	private HashMap<Integer, Integer> mUploadMap = new HashMap<Integer, Integer>();
	
	private List<UploadAlbumTools2> uploadAlbumToolsList = new ArrayList<UploadAlbumTools2>();

	public List<UploadAlbumTools2> getUploadAlbumToolsList() {
		return uploadAlbumToolsList;
	}
	
	public HashMap<Integer, Integer> getMap() {
		return mUploadMap;
	}

	public void clear() {
		uploadAlbumToolsList.clear();
	}

	/**
	 * Appends without a duplicate check, so removal by id may leave later entries with the same
	 * id.
	 */
	public void setUploadAlbumTools(UploadAlbumTools2 mUploadAlbumTools) {
		this.uploadAlbumToolsList.add(mUploadAlbumTools);
	}

	/**
	 * Returns the first entry whose album id matches, skipping null entries and null albums;
	 * returns null if none matches.
	 */
	public UploadAlbumTools2 getUploadAlbumTools(int album_id) {
		UploadAlbumTools2 mTools = null;
		if (uploadAlbumToolsList == null
				|| uploadAlbumToolsList.size() == 0)
			return mTools;
		for (int i = 0; i < uploadAlbumToolsList.size(); i++) {
			UploadAlbumTools2 mTemp = uploadAlbumToolsList.get(i);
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
				UploadAlbumTools2 mTemp = uploadAlbumToolsList.get(i);
				if (mTemp == null)
					continue;
				AlbumInfo mAlbumInfo = mTemp.getAlbumInfo();
				if (mAlbumInfo == null)
					continue;
				if (mAlbumInfo.id == album_id) {
					// remove(Object) drops the first element equal to mTemp, and break stops after
					// that one removal.
					uploadAlbumToolsList.remove(mTemp);
					break;
				}
			}
		} catch (Exception e) {
			LogManager.e(TAG, "removeUploadAlbumTools", e);
		}
	}

	/**
	 * Returns true only when a matching entry was found, cancelled and removed; an empty list or
	 * no match returns false.
	 */
	public boolean cancel(int album_id) {
		if (uploadAlbumToolsList == null || uploadAlbumToolsList.size() == 0)
			return false;
		for (int i = 0; i < uploadAlbumToolsList.size(); i++) {
			UploadAlbumTools2 mTemp = uploadAlbumToolsList.get(i);
			if (mTemp == null)
				continue;
			AlbumInfo mAlbumInfo = mTemp.getAlbumInfo();
			if (mAlbumInfo == null)
				continue;
			if (mAlbumInfo.id == album_id) {
				mTemp.cancelUpload();
				uploadAlbumToolsList.remove(mTemp);
				return true;
			}
		}
		return false;
	}

}
