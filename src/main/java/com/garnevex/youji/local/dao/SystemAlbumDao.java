/*
 * Reads images from the device MediaStore and turns them into album summaries and per-album photo
 * records. getAllAlbums scans every image once, newest first, and groups rows by bucket name into
 * SystemAlbum entries built by getSystemAlbum. getList then orders those entries. getPhotosByAlbum
 * queries one bucket and builds each PhotoInfo through getPhotoInfo. getPhotoInfo shares the
 * application-wide YoujiApplication.mPhotoInfoList as a cache and appends new photos to it, also
 * saving them through YJLocal.
 */
package com.garnevex.youji.local.dao;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.ExifInterface;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;

import com.garnevex.common.tools.DateTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.local.YJLocal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 内容提供者得到本地相册的相片
 */
public class SystemAlbumDao {
	private static final String TAG="SystemAlbumDao";
	/**
	 * Same layout as the EXIF DateTime tag, so dates taken from MediaStore and from EXIF compare
	 * and display alike.
	 */
	private static final String FORMAT = "yyyy:MM:dd HH:mm:ss";

	// 返回所有相册名称,同时每个相册对应第一张图片
	public List<SystemAlbum> getAllAlbums() {

		Cursor cursor = null;
		try {
			// 用户本地内容提供者
			long start = System.currentTimeMillis();

			ContentResolver contentResolver = YoujiApplication.mApplication
					.getContentResolver();

			String[] projections = { MediaColumns.BUCKET_DISPLAY_NAME,
					BaseColumns._ID,  MediaColumns.DATA};

			// Newest first, so the first row seen for each bucket becomes that album's cover.
			String sortOrder = Media.DATE_TAKEN + " DESC";
			cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI,
					projections, null, null, sortOrder);

			if (cursor != null) {

				HashMap<String, SystemAlbum> hmap = new HashMap<String, SystemAlbum>();
				// Walks every image on external storage, so the cost grows with the whole library,
				// not with the number of albums.
				for (boolean b = cursor.moveToFirst(); b; b = cursor
						.moveToNext()) {
					String album = cursor
							.getString(cursor
									.getColumnIndex(MediaColumns.BUCKET_DISPLAY_NAME));
					
					if("demoPic".equals(album)){
						continue;
					}
					
					// If building the cover failed earlier, the bucket is still absent, so the
					// next row of that bucket is tried as the cover. Rows whose cover attempt
					// failed are not counted.
					if (hmap.containsKey(album) == false) {
						LogManager.d(TAG,"album--->"+album);
						SystemAlbum systemAlbum = getSystemAlbum(cursor);
						// 如果为null 则说明获取相册封面的时候出现异常
						if (null != systemAlbum) {
							// Counts the cover row itself, so a bucket with one readable image
							// ends with count 1.
							systemAlbum.count++;
							hmap.put(album, systemAlbum);
						}
					} else {
						SystemAlbum systemAlbum = hmap.get(album);
						if (systemAlbum != null) {
							systemAlbum.count++;
							hmap.put(album, systemAlbum);
						}
					}
				}
				LogManager.d(TAG,"use time-->"+(System.currentTimeMillis() - start));
				// Only an empty result (no rows, or every row skipped or failed) gives null here,
				// through getList.
				return getList(hmap);
			}
		} catch (Exception e) {
			LogManager.e(TAG, "", e);
		} finally {
			try {
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
			}
		}

		// Reached on a null cursor or any exception, so callers get null rather than an empty
		// list.
		return null;

	}

	/**
	 * 因为获取系统相册是从本地获取, 所以要保证/系统相册/Camera 相册排在最前面
	 */
	private List<SystemAlbum> getList(HashMap<String, SystemAlbum> hmap) {

		List<SystemAlbum> list = null;
		if (hmap != null) {
			if (!hmap.isEmpty()) {
				long start = System.currentTimeMillis();
				list = new ArrayList<SystemAlbum>();
				Set<Entry<String, SystemAlbum>> entrySet = hmap.entrySet();
				for (Entry<String, SystemAlbum> entry : entrySet) {
					SystemAlbum albuminfo = entry.getValue();
					// Camera albums go to index 0. If both names exist, whichever the HashMap
					// yields later ends up first. The order of all other albums follows HashMap
					// iteration and is not defined.
					if ("Camera".equals(albuminfo.name)
							|| "相机".equals(albuminfo.name)) {
						list.add(0, albuminfo);
					} else {
						list.add(albuminfo);
					}
				}
				// Empties the caller's map after copying, so it cannot be reused afterwards.
				hmap.clear();
				LogManager.d(TAG, "getList--->"+(System.currentTimeMillis() - start));
			}
		}

		return list;
	}

	public List<PhotoInfo> getPhotosByAlbum(String album) {
		Cursor cursor = null;
		try {
			// 用户本地内容提供者
			long time = System.currentTimeMillis();

			ContentResolver contentResolver = YoujiApplication.mApplication
					.getContentResolver();

			String selection = "bucket_display_name = ? ";
			String[] selectionArgs = { album };
			String sortOrder = Media.DATE_TAKEN + " DESC";
			// A null projection returns all columns, which getPhotoInfo needs for width, height,
			// latitude, longitude and date taken.
			cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,null, selection, selectionArgs, sortOrder);
			LogManager.d(TAG, "e-s="+(System.currentTimeMillis() - time));
			if (cursor != null) {
				if (cursor.moveToFirst()) {

					List<PhotoInfo> imageList = new ArrayList<PhotoInfo>();
					do {
						PhotoInfo image = getPhotoInfo(cursor);
						if (image != null) {
							imageList.add(image);
						}
						LogManager.d(TAG,"dateTime--->"+(image != null ? image.getDateTime() : null));
					} while (cursor.moveToNext());
					
					// The list holds only rows that getPhotoInfo could build. When the query
					// matches no rows, the method falls through and returns null.
					return imageList;
				}
			}
		} catch (Exception e) {
			LogManager.e(TAG, "", e);
		} finally {
			try {
				if (cursor != null)
					cursor.close();
			} catch (Exception e) {
			}
		}

		return null;
	}

	/**
	 * 获取相册的第一张图片
	 */
	private SystemAlbum getSystemAlbum(Cursor cursor) {

		SystemAlbum albumbean = null;

		try {
			albumbean = new SystemAlbum();
			// Reads columns by name, so the cursor must carry _ID, DATA and BUCKET_DISPLAY_NAME,
			// as the projection in getAllAlbums does.
			int image_id = cursor.getInt(cursor
					.getColumnIndex(BaseColumns._ID));

			String path = cursor.getString(cursor
					.getColumnIndex(MediaColumns.DATA));

			String name = cursor.getString(cursor
					.getColumnIndex(MediaColumns.BUCKET_DISPLAY_NAME));

			// Opening EXIF reads the file at path. A missing or unreadable file throws, and the
			// album entry is discarded as null.
			int orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, 0);
			albumbean.img_id = image_id;
			albumbean.path = path;
			albumbean.name = name;
			albumbean.orientation = orientation;

		} catch (Exception e) {
			LogManager.e(TAG,"", e);
			albumbean = null;
		}

		return albumbean;
	}

	private PhotoInfo getPhotoInfo(Cursor cursor) {

		try {
			String path = cursor.getString(cursor.getColumnIndex(MediaColumns.DATA));
			// Linear scan of the shared cache by absolute path. A hit returns the same cached
			// object, so changes made by callers affect every holder.
			for(int i=0;i<YoujiApplication.mPhotoInfoList.size();i++){
				PhotoInfo info = YoujiApplication.mPhotoInfoList.get(i);
				if(info.path_absolute.equals(path)){
					return info;
				}
			}
			PhotoInfo info = new PhotoInfo();
			
			int image_id = cursor.getInt(cursor
					.getColumnIndex(BaseColumns._ID));

			String datetaken = DateTools.transTimeInMillisToString(
					cursor.getLong(cursor.getColumnIndex(Media.DATE_TAKEN)),
					FORMAT);
			int w = cursor.getInt(cursor
					.getColumnIndex(MediaColumns.WIDTH));
			int h = cursor.getInt(cursor
					.getColumnIndex(MediaColumns.HEIGHT));
			String album = cursor.getString(cursor
					.getColumnIndex(MediaColumns.BUCKET_DISPLAY_NAME));
			
			String lat = cursor.getString(cursor
					.getColumnIndex(Media.LATITUDE));
			String lng = cursor.getString(cursor
					.getColumnIndex(Media.LONGITUDE));
			
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, 0);
			
			// If either MediaStore coordinate is empty, both are replaced by the EXIF GPS position
			// in signed decimal degrees, or null if EXIF has none.
			if(StringUtils.isEmpty(lat)||StringUtils.isEmpty(lng)){
				float[] latLong = new float[2];
				// getLatLong fills the array as latitude and longitude in decimal degrees and
				// returns false when EXIF has no GPS data.
				if(exifInterface.getLatLong(latLong)){
					lat = String.valueOf(latLong[0]);
					lng = String.valueOf(latLong[1]);
				}else{
					lat = null;
					lng = null;
				}
			}
			
			String exifDateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
			
			int ewidth = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
			int eheight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
			// An EXIF dimension of 0 means the tag is absent, so the MediaStore WIDTH and HEIGHT
			// values are used instead.
			if(ewidth ==0){
				ewidth = w;
			}
			if(eheight==0){
				eheight = h;
			}
			
			LogManager.d(TAG, "album-->"+album+"   path-->"+path+"  dateTime="+exifDateTime+"  dateTime1="+datetaken+"  width="+ewidth+"   height="+eheight+" TAG_ORIENTATION="+orientation+" WIDTH="+w+"  HEIGHT="+h);
			info = new PhotoInfo();
			
			info.setImage_id(image_id);
			info.setPath_file(path);
			info.setPath_absolute(path);
			// The EXIF date wins unless it is null, empty or the literal text "null". In those
			// cases the formatted DATE_TAKEN is used instead.
			if(exifDateTime==null||exifDateTime.equals("")||exifDateTime.equals("null")){
				info.setDateTime(datetaken);
			}else{
				info.setDateTime(exifDateTime);
			}
			
			info.setLat(lat);
			info.setLng(lng);
			
			
			// EXIF orientations 6 and 8 mean the image is rotated by 90 or 270 degrees. For a
			// stored 4000x3000 image with orientation 6, the record gets width 3000 and height
			// 4000.
			if((orientation==6)||(orientation==8)){
				info.setWidth(eheight);
				info.setHeight(ewidth);
			}else{
				info.setWidth(ewidth);
				info.setHeight(eheight);
			}
			info.setOrientation(orientation);
			// The photo is cached and saved only when no equal entry exists, so repeated queries
			// do not store it twice.
			if(!YoujiApplication.mPhotoInfoList.contains(info)){
				YoujiApplication.mPhotoInfoList.add(info);
				YJLocal.getInstance().savePhoto(info);
			}
			return info;
		} catch (Exception e) {
			LogManager.e(TAG,"", e);
		}
		// Any exception yields null, and getPhotosByAlbum skips that row.
		return null;

	}
}
