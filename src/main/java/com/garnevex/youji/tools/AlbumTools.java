/*
 * Static helpers that build and maintain local album data: they fill AlbumInfo, GroupInfo,
 * PictureInfo, AlbumType and AlbumTemplete beans with defaults, pick random names, descriptions
 * and music, split photo lists into per-day groups, and repair albums after a photo is deleted.
 * Date strings are read by their first ten characters, with year, month and day at fixed offsets.
 * getNoRepeatName and getDesList overwrite the shared YoujiApplication arrays photos_name3 and
 * photo_des_array, which the no-argument getAlbumName and getRandomDes later read, so the first
 * two set what the last two draw from. All storage goes through the YJLocal singleton, and
 * delPhotos ends by broadcasting a change intent.
 */
package com.garnevex.youji.tools;

import android.content.Intent;

import com.garnevex.common.local.bean.User;
import com.garnevex.common.tools.DateTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Group;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.AlbumTemplete;
import com.garnevex.youji.local.bean.AlbumType;
import com.garnevex.youji.local.bean.DesInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.local.bean.TypeNameInfo;
import com.garnevex.youji.login.UserManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class AlbumTools {
	private static final String TAG = "AlbumTools";
	/**
	 * Last value handed out by newCreateTime; shared by every caller in the process and guarded by
	 * that method's synchronized lock.
	 */
	private static long lastCreateTime;

	/**
	 * 相册和分组保存后按 createDate 再查出来, 同一毫秒建的两行会被当成一行, 所以每次取的时间都比上次大
	 */
	private static synchronized long newCreateTime() {
		// Example: if the clock reads 1000 on two calls in a row, the first returns 1000 and the
		// second returns 1001.
		lastCreateTime = Math.max(System.currentTimeMillis(), lastCreateTime + 1);
		return lastCreateTime;
	}
	
	/**
	 * Returns true when the cover's remote url or its key is null, empty or the literal text
	 * "null"; a null album gives false, not true.
	 */
	public static boolean isWebUrlNull(AlbumInfo albumInfo) {
		if (albumInfo == null) {
			return false;
		}
		if (albumInfo.faceUrl == null || albumInfo.faceUrl.equals("") || albumInfo.faceUrl.equals("null")) {
			return true;
		}
		if (albumInfo.faceMd == null || albumInfo.faceMd.equals("") || albumInfo.faceMd.equals("null")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Either side below 400 is enough: 1200x300 is small, 400x400 is not.
	 */
	public static boolean isSmallImg(int width,int height){
		if (width < 400 || height < 400) {
			return true;
		}
		return false;
	}
	
	/**
	 * title is a 1-based number: "3" picks index 2 from photos_name or photos_name2 at random;
	 * out-of-range or non-numeric titles give "" (parse errors are caught and logged).
	 */
	public static String getPhotosName(String title) {
		String name = "";

		try {
			int position = 0;
			if (title != null) {
				position = Integer.parseInt(title) - 1;
			}
			if (position < YoujiApplication.photos_name.length&&position>=0) {
				Random rm = new Random();
				int urlI = rm.nextInt(2);
				if (urlI == 0) {
					name = YoujiApplication.photos_name[position];
				} else {
					name = YoujiApplication.photos_name2[position];
				}
			}
		} catch (Exception e) {
			LogManager.e(TAG, "", e);
		}
		return name;

	}

	public static String getAlbumName() {
		String name = "";

		try {
			Random rm = new Random();
			// Reads photos_name3, which getNoRepeatName may have replaced for the last album type;
			// an empty array makes nextInt throw, and the catch returns "".
			int index = rm.nextInt(YoujiApplication.photos_name3.length);
			name = YoujiApplication.photos_name3[index];
		} catch (Exception e) {
			LogManager.e(TAG, "", e);
		}
		return name;

	}
	
	/**
	 * Pool of names not yet handed out for lastTypeSid; getNoRepeatName removes each name it
	 * returns.
	 */
	private static LinkedList<TypeNameInfo> mNames;
	
	private static int lastTypeSid;
	
	public static TypeNameInfo getNoRepeatName(int type_sid) {
		// The pool is rebuilt when the type changes or when it has run out, so names repeat only
		// after all of them were used. Example: with three names, three calls return each once and
		// the fourth call refills the pool.
		if (lastTypeSid != type_sid||mNames==null||mNames.size()==0) {
			if (mNames == null) {
				mNames = new LinkedList<TypeNameInfo>();

			}
			
			lastTypeSid = type_sid;
			mNames.clear();
			
			// Type 0 skips the database lookup and goes straight to the built-in lists.
			if (type_sid != 0) {
				List<TypeNameInfo> typeNames = YJLocal.getInstance().getTypeNames(type_sid);
				if (typeNames != null) {
					for (int i = 0, size = typeNames.size(); i < size; i++) {
						mNames.add(typeNames.get(i));
					}
				}
			}

			
			LogManager.d(TAG, " mTypeNames size" + mNames.size());
			if (mNames.size() == 0) {
				// Built-in entries have the form "number|name"; the type's list is used, falling
				// back to type 0's list, and the chosen list also replaces the shared
				// photos_name3.
				YoujiApplication.photos_name3 = YoujiApplication.type_name_map.get(type_sid);
				if (YoujiApplication.photos_name3 == null) {
					YoujiApplication.photos_name3 = YoujiApplication.type_name_map.get(0);
				}

				for (int i = 0; i < YoujiApplication.photos_name3.length; i++) {
					TypeNameInfo typeNameInfo = new TypeNameInfo();
					String item = YoujiApplication.photos_name3[i];
					// Text before the first "|" becomes titleId and the rest becomes the name; an
					// entry without "|" makes substring throw, and that error is not caught here.
					int spl = item.indexOf("|");
					String cut = item.substring(0, spl);
					typeNameInfo.name = item.substring(spl + 1);
					typeNameInfo.titleId = Integer.parseInt(cut);
					mNames.add(typeNameInfo);
				}
			}

		}
		TypeNameInfo typeNameInfo = null;
		try {
			Random rm = new Random();
			// An empty pool makes nextInt throw; the catch then returns null.
			int index = rm.nextInt(mNames.size());
			typeNameInfo = mNames.get(index);
			mNames.remove(index);
		} catch (Exception e) {
			LogManager.e(TAG, "", e);
		}
		return typeNameInfo;

	}
	
	/**
	 * Same pick as getPhotosName, but the index comes from the month field of the date: a month of
	 * "05" gives index 4.
	 */
	public static String getAlbumName(String datetime) {
		String name = "";
		if (datetime != null) {
			try {

				String month = getYearMonthDay(datetime)[1];
				int position = 0;
				if (month != null) {
					position = Integer.parseInt(month) - 1;
				}
				if (position < YoujiApplication.photos_name.length&&position>=0) {
					Random rm = new Random();
					int urlI = rm.nextInt(2);
					if (urlI == 0) {
						name = YoujiApplication.photos_name[position];
					} else {
						name = YoujiApplication.photos_name2[position];
					}
				}
			} catch (Exception e) {
				LogManager.e(TAG, "", e);
			}
		}
		return name;

	}
	
	/**
	 * Slices fixed offsets 0-4, 5-7 and 8-10, so any separator characters at offsets 4 and 7 are
	 * skipped. Strings shorter than 10 give null.
	 */
	public static String[] getYearMonthDay(String date){
		if (date == null||date.length()<10) {
			return null;
		}
		String[] split=new String[3];
		String a = date.substring(0,4);
		String b = date.substring(5, 7);
		String c = date.substring(8,10);
		split[0]=a;
		split[1]=b;
		split[2]=c;
		return split;
	}
	
	public static String getFormatYMD(String date){
		if (date == null||date.length()<10) {
			return null;
		}
		String a = date.substring(0,4);
		String b = date.substring(5, 7);
		String c = date.substring(8,10);
		return a+"."+b+"."+c;
	}
	
	public static String getRandomDes() {

		Random random = new Random();
		int index = random.nextInt(YoujiApplication.photo_des_array.length);
		return YoujiApplication.photo_des_array[index];
	}
	
	/**
	 * Returns a random index into desList, or 0 when the list is null.
	 */
	public static int getRandomDes(List<DesInfo> desList) {

		if (desList !=null) {
			Random random = new Random();
			return random.nextInt(desList.size());
		}
		return 0;
	}
	
	/**
	 * Descriptions come first from the database, at most 30 for the album type's name; when that
	 * gives none, they are parsed from the built-in "number|text" entries of type_des_map.
	 */
	public static List<DesInfo> getDesList(int type_sid) {
		try {
			List<DesInfo> DesInfos = null;
			
			
			if (type_sid != 0) {
				AlbumType albumTypes = YJLocal.getInstance().getAlbumTypesBySid(type_sid);
				if (albumTypes != null) {
					DesInfos = YJLocal.getInstance().getDes(albumTypes.name, 30);
					if (DesInfos!=null&&DesInfos.size()>0) {
						return DesInfos;
					}
				}
			}
			DesInfos = new ArrayList<DesInfo>();
			
			LogManager.d(TAG, " getDesList size" + DesInfos.size());
			
			if (DesInfos.size() == 0) {
				// Falls back to type 0's entries and stores the chosen array in the shared
				// photo_des_array, which the no-argument getRandomDes reads.
				YoujiApplication.photo_des_array = YoujiApplication.type_des_map.get(type_sid);
				if (YoujiApplication.photo_des_array == null) {
					YoujiApplication.photo_des_array = YoujiApplication.type_des_map.get(0);
				}
				
			for (int i = 0; i < YoujiApplication.photo_des_array.length; i++) {

					DesInfo desInfo = new DesInfo();
					String item = YoujiApplication.photo_des_array[i];
					int spl = item.indexOf("|");
					String cuts = item.substring(0, spl);
					desInfo.des = item.substring(spl + 1);
					desInfo.desId = Integer.parseInt(cuts);
					DesInfos.add(desInfo);
				}
			}
			
			return DesInfos;
			
		} catch (Exception e) {
			LogManager.e(TAG, "getDesList",e);
			try {
				return null;
			} catch (Exception e1) {
				LogManager.e(TAG, "getDesList",e1);
			}
		}
		return null;
	}


	public static int getRandomMusic() {

		Random rm = new Random();
		// Gives 0 to 3; getAlbumInfo stores it as the album's music.
		int index = rm.nextInt(4);
		LogManager.d(TAG, "music--->" + index);
		return index;
	}

	public static boolean isCommonDay(PictureInfo pictureInfo1, PictureInfo pictureInfo2) {
		String head1 = getYMD(pictureInfo1.getDateTime());
		String head2 = getYMD(pictureInfo2.getDateTime());
		return head1.equals(head2);
	}

	public static boolean isCommonDay(String datetime1, String datetime2) {
		String head1 = getYMD(datetime1);
		String head2 = getYMD(datetime2);
		return head1.equals(head2);
	}

	/**
	 * Needs more than ten characters; otherwise it returns "", so two short or null dates count as
	 * the same day in isCommonDay.
	 */
	public static String getYMD(String dateTime) {
		if (dateTime != null && dateTime.length() > 10) {
			return dateTime.substring(0, 10);
		}
		return "";

	}
	 public static List<List<PhotoInfo>> getGroupAlbum() {
		 List<PhotoInfo> photoInfos = YJLocal.getInstance().getAllPhotos("DESC");
		 if (photoInfos == null) {
			return null;
		}
		 return getAlbums(photoInfos);
	 }
	 
	 public static List<List<PhotoInfo>> getGroupAlbum(String res) {
		 List<PhotoInfo> photoInfos = YJLocal.getInstance().getPhotosByAlbum(res);
		 if (photoInfos == null) {
			return null;
		}
		 return getAlbums(photoInfos);
	 }
	 
	 /**
	  * Groups photos into runs of consecutive items from the same day, comparing each photo with
	  * the first photo of the latest group. Input order matters: days A, A, B, A give three groups
	  * [A,A], [B], [A]. getGroupAlbum passes photos in descending order, so equal days lie next to
	  * each other.
	  */
	 public static List<List<PhotoInfo>> getAlbums(List<PhotoInfo> photoInfos) {
		 long s = System.currentTimeMillis();

			List<PhotoInfo> mPhotoInfos = null;
			List<List<PhotoInfo>> mPhotoInfosList = new ArrayList<List<PhotoInfo>>();
			for (int i = 0; i < photoInfos.size(); i++) {
				PhotoInfo photoInfo = photoInfos.get(i);

				LogManager.d(TAG, "getGroupAlbum dateTime-->" + photoInfo.getDateTime());
				String datetime = photoInfo.getDateTime();

				// Photos without a usable date (null, empty, "null" or ten characters or fewer)
				// are collected apart and added as one last group.
				if (datetime == null || datetime.equals("") ||datetime.equals("null")|| datetime.length() <= 10) {
					if (mPhotoInfos == null) {
						mPhotoInfos = new ArrayList<PhotoInfo>();
					}
					mPhotoInfos.add(photoInfo);
					continue;
				}

				if (mPhotoInfosList.size() == 0) {
					List<PhotoInfo> infoList = new ArrayList<PhotoInfo>();
					infoList.add(photoInfo);
					mPhotoInfosList.add(infoList);
				} else {
					List<PhotoInfo> infoList = mPhotoInfosList.get(mPhotoInfosList.size() - 1);
					PhotoInfo infoListP = infoList.get(0);
					boolean common = isCommonDay(infoListP.getDateTime(), datetime);
					if (common) {
						infoList.add(photoInfo);
					} else {
						List<PhotoInfo> mPhotoInfosN = new ArrayList<PhotoInfo>();
						mPhotoInfosN.add(photoInfo);
						mPhotoInfosList.add(mPhotoInfosN);
					}
				}

			}
			
			if (mPhotoInfos != null && mPhotoInfos.size() > 0) {
				mPhotoInfosList.add(mPhotoInfos);
			}
			LogManager.d(TAG, "getAlbums-s="+(System.currentTimeMillis() - s));
			return mPhotoInfosList;

	 }
	
	 /**
	  * Removes the photo row for this path, then fixes every album that holds a picture with that
	  * path. Albums with state 2 are skipped.
	  */
	 public static void delPhotos(String key) {
			try {
				
				YJLocal.getInstance().delPhoto(key);
				
				
				List<PictureInfo> pictureInfoList = YJLocal.getInstance().getPictureByPath(key);
				if (pictureInfoList == null||pictureInfoList.size() == 0) {
					return;
				}
			
				
				for (int i = 0; i < pictureInfoList.size(); i++) {
					PictureInfo pictureInfo = pictureInfoList.get(i);
					AlbumInfo albumInfo = YJLocal.getInstance().getAlbumByAlbumId(pictureInfo.albumId);
					if (albumInfo !=null&&albumInfo.state!=2) {
						// When the deleted photo is the album cover, the cover moves to the
						// album's first picture, or to its second if the first is this same path;
						// a one-picture album is deleted together with the picture.
						if (albumInfo.face.equals(key)) {
							List<PictureInfo> pictureInfos = YJLocal.getInstance().getPictureByAlbum(albumInfo.id);
							if (pictureInfos == null ||pictureInfos.size()<=0) {
								// An album with no pictures is skipped and keeps its cover.
								continue;
							}
							PictureInfo info = pictureInfos.get(0);
							if (info.path.equals(key)) {
								if (pictureInfos.size() > 1) {
									PictureInfo mInfo = pictureInfos.get(1);
									upadteAlbumInfo(albumInfo, mInfo);
									YJLocal.getInstance().delPictureInfo(pictureInfo.id);
								} else {
									YJLocal.getInstance().delPictureInfo(pictureInfo.id);
									YJLocal.getInstance().delAlbum(albumInfo.id);
								}
							} else {
								upadteAlbumInfo(albumInfo, info);
								YJLocal.getInstance().delPictureInfo(pictureInfo.id);
							}
						} else {
							 // A picture that is not the cover is removed and the album count
							 // drops by one.
							 YJLocal.getInstance().delPictureInfo(pictureInfo.id);
							 albumInfo.count--;
							 YJLocal.getInstance().saveAlbum(albumInfo);
						}
						 
					}
				}
				// Runs only when at least one picture matched; an early return or a caught error
				// skips the broadcast.
				notifyMainActivity();
			} catch (Exception e) {
				LogManager.e(TAG, "delPhoto",e);
			}
			
			
		}
	 
	 /**
	  * Makes info the new cover. The remote key and url are copied only when that photo has upload
	  * 1, otherwise they are cleared. The album count drops by one for the deleted picture.
	  */
	 private static void upadteAlbumInfo(AlbumInfo albumInfo,PictureInfo info){
		 PhotoInfo photoInfo = YJLocal.getInstance().getPhotoByPath(info.path);
		 if (photoInfo == null||photoInfo.upload!=1) {
			 albumInfo.faceMd = "";
			 albumInfo.faceUrl = "";
		}else {
			 albumInfo.faceMd = photoInfo.key;
			 albumInfo.faceUrl = photoInfo.url;
		}
			
			albumInfo.face = info.path;
			albumInfo.count--;
			albumInfo.date = info.dateTime;
			
			albumInfo.travel_url = "";
			// Albums with content_type 1 are renamed from the new cover's month through
			// getAlbumName(String).
			if (albumInfo.content_type==1) {
				albumInfo.name = getAlbumName(albumInfo.date);
			}
			// The album leaves the upload queue kept by UploadAlbum before it is saved.
			UploadAlbum.getInstance().removeUploadAlbumTools(albumInfo.id);
			YJLocal.getInstance().saveAlbum(albumInfo);
	 }
	 
	 public static void notifyMainActivity() {
			Intent intent = new Intent("action.album.changed");
			YoujiApplication.mApplication.sendBroadcast(intent);
		} 
	 
	/**
	 * Builds a PictureInfo from a photo; its date falls back to the current time when the photo
	 * has none.
	 */
	public static PictureInfo getPictureInfo(PhotoInfo val, int albumId,String des,int groupId,int order,int content_id ) {
		LogManager.d(TAG, "val.getWidth()-->" + val.getWidth() + "  val.getHeight()-->" + val.getHeight());
		String date = DateTools.transTimeInMillisToString(System.currentTimeMillis());
		PictureInfo pictureInfo = new PictureInfo();
		pictureInfo.albumId = albumId;
		if (val.getDateTime() == null||val.getDateTime().equals("") ||val.getDateTime().equals("null")) {
			pictureInfo.dateTime = date;
		}else {
			pictureInfo.dateTime = val.getDateTime();
		}
		
		int content_type = 1;
		String abs_url = val.getPath_absolute();
		// Only the file name after the last "/" is used as the key for the two demo maps.
		abs_url = abs_url.substring(abs_url.lastIndexOf("/")+1,abs_url.length());
		// A match in either map replaces the caller's des and sets content_type 2; mDemoMap1 is
		// checked first.
		if ( YoujiApplication.mDemoMap1.containsKey(abs_url)) {
			des = YoujiApplication.mDemoMap1.get(abs_url);
			content_type = 2;
		}else if (YoujiApplication.mDemoMap2.containsKey(abs_url)) {
			des = YoujiApplication.mDemoMap2.get(abs_url);
			content_type = 2;
			LogManager.d(TAG, "path-----****---->" + val.getPath_absolute() + "  key-->" + abs_url + "  des=" + des);
		}
		
		pictureInfo.des = des;
		pictureInfo.key="";
		pictureInfo.height = val.getHeight();
		pictureInfo.width = val.getWidth();
		pictureInfo.orientation = val.getOrientation();
		pictureInfo.image_id = val.getImage_id();
		pictureInfo.lat = val.getLat();
		pictureInfo.lng = val.getLng();
		pictureInfo.path = val.getPath_absolute();
		pictureInfo.upload = 0;
		pictureInfo.content_type = content_type;
		pictureInfo.url = "";
		pictureInfo.id = -1;
		pictureInfo.groupId = groupId;
		pictureInfo.order = order;
		pictureInfo.content_id = content_id;
		return pictureInfo;
	}
	
	 /**
	  * createDate comes from newCreateTime, so groups made in the same millisecond still get
	  * distinct values.
	  */
	 public static GroupInfo getGroupInfo(Group group, int albumId) {
		long time = newCreateTime();
		GroupInfo info = new GroupInfo();
		info.albumId = albumId;
		info.name = group.name;
		info.date = group.date;
		info.createDate=""+time;
		return info;
	}
	 
	 public static GroupInfo getGroupInfo(PictureInfo pictureInfo, int albumId,String date) {
		 // When the picture's date has at least ten characters, both name and date become
		 // "yyyy.MM.dd" from it; otherwise the caller's date is used.
		 String[] ymd = getYearMonthDay(pictureInfo.getDateTime());
		 if (ymd != null && ymd.length >= 3) {
			 date=ymd[0]+"."+ymd[1]+"."+ymd[2];
		}
		long time = newCreateTime();
		GroupInfo info = new GroupInfo();
		info.albumId = albumId;
		info.name = date;
		info.date = date;
		info.createDate=""+time;
		return info;
	}
	
	/**
	 * Passes "" as the album name, so an album without nameInfo is named "", not a random name.
	 */
	public static AlbumInfo getAlbumInfo(PhotoInfo val, int count, TypeNameInfo nameInfo) {
		return getAlbumInfo(val, count, nameInfo, "");
	}
	
	public static AlbumInfo getAlbumInfo(PhotoInfo val, int count, TypeNameInfo nameInfo,String albumName) {
		long time = newCreateTime();
		AlbumInfo albumInfo = new AlbumInfo();
		albumInfo.count = count;
		albumInfo.createDate = "" + time;
		if (val.getDateTime() == null||val.getDateTime().equals("") ||val.getDateTime().equals("null")) {
			albumInfo.date = DateTools.transTimeInMillisToString(time);
			
		}else {
			albumInfo.date = val.getDateTime();
		}
		
		albumInfo.face = val.getPath_absolute();
		albumInfo.content_type = 1;
		// With nameInfo the album gets type 0 and its name and titleId, and content_type 3 if the
		// name was typed in; without it the album gets type 1 and a random name, but only when
		// albumName is null.
		if (nameInfo != null) {
			albumInfo.name = nameInfo.getName();
			albumInfo.titleId = nameInfo.getTitleId();
			if (nameInfo.isInputed) {
				albumInfo.content_type=3;
			}
			albumInfo.type = 0;
		} else {
			albumInfo.type = 1;
			if(albumName ==null){
				albumInfo.name = getAlbumName();
			}else {
				albumInfo.name = albumName;
			}
			
		}

		albumInfo.state = 0;
		albumInfo.id = -1;
		albumInfo.travel_id = 0;
		albumInfo.travel_url = "";
		albumInfo.music = AlbumTools.getRandomMusic();
		albumInfo.orientation= val.orientation;
		albumInfo.width= val.width;
		albumInfo.height= val.height;
		
		// Cover key and url are filled only from a stored photo with upload 1, the same rule as
		// upadteAlbumInfo; otherwise they stay empty and isWebUrlNull reports true.
		PhotoInfo photoInfo = YJLocal.getInstance().getPhotoByPath(albumInfo.face);
		if (photoInfo == null||photoInfo.upload!=1) {
			albumInfo.faceMd = "";
			albumInfo.faceUrl = "";
		}else {
			albumInfo.faceMd = photoInfo.key;
			albumInfo.faceUrl = photoInfo.url;
		}
		
		User user = UserManager.getUser();
		// Without a logged-in user the album's userId is "".
		albumInfo.userId = user!=null ? user.id : "";
		return albumInfo;
	}
	
	public static AlbumType getDefaultAlbumType(String name,String path,int type,String type_icon) {
		AlbumType albumType = new AlbumType();
		// Unlike albums and groups, types and templetes take createDate straight from the clock,
		// so two made in the same millisecond share it.
		long time = System.currentTimeMillis();
		albumType.name = name;
		albumType.path = path;
		albumType.s_id = type;
		albumType.show_order = 1;
		albumType.show_state = 1;
		albumType.type_icon = type_icon;
		albumType.createDate = "" + time;
		return albumType;
	} 
	
	public static AlbumType getAlbumType(String name,int s_id,String type_icon_url,int show_order) {
		AlbumType albumType = new AlbumType();
		long time = System.currentTimeMillis();
		albumType.name = name;
		albumType.s_id = s_id;
		albumType.show_order = show_order;
		albumType.show_state = 1;
		albumType.type_icon_url = type_icon_url;
		// The same url fills both type_icon_url and type_icon.
		albumType.type_icon = type_icon_url;
		albumType.createDate = "" + time;
		return albumType;
	} 
	
	public static AlbumTemplete getDefaultTemplete(String name, String path,int s_id,int type_sid,String text_color ) {
		long time = System.currentTimeMillis();
		AlbumTemplete templete = new AlbumTemplete();
		templete.createDate=""+time;
		templete.name = name;
		templete.path = path;
		templete.s_id = s_id;
		templete.show_order = 1;
		templete.show_state = 1;
		templete.templete_icon = "";
		templete.text_color = text_color;
		templete.type_sid = type_sid;
		return templete;
	}
	
	// Maps an EXIF orientation value to a rotation in degrees
	public static int getDegree(int mOrientation) {
		if (mOrientation == 6) {
			return 90;
		} else if (mOrientation == 8) {
			return -90;
		} else if (mOrientation == 3) {
			return 180;
		}
		return 0;
	}
	/**
	 * The list always starts with an s_id 0 entry named "默认", followed by each shown type (show
	 * state 1) that has at least one shown templete; types without one are left out.
	 */
	public static ArrayList<AlbumType> getThemes(){
		ArrayList<AlbumType> templete = new ArrayList<AlbumType>();
		AlbumType zeroType = new AlbumType();
		zeroType.name = "默认";
		zeroType.s_id = 0;
		templete.add(zeroType);
		List<AlbumType> typesByShow = YJLocal.getInstance().getAlbumTypesByShow(1);
		if (typesByShow != null) {
			for (int i = 0; i < typesByShow.size(); i++) {
				List<AlbumTemplete> albumTempletes = YJLocal.getInstance().getShowTempletesByTypeSid(typesByShow.get(i).getS_id(), 1);
				if (albumTempletes!=null&&albumTempletes.size()>0) {
					templete.add(typesByShow.get(i));
				}
			}
		}
		return templete;
	}
}
