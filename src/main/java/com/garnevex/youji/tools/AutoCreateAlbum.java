/*
 * Groups time-ordered photos into albums wherever the gap between neighbouring photos reaches a
 * time limit, shrinks any group larger than thirty photos, drops groups under five, and saves the
 * rest. put builds the groups. splitGroup re-splits oversized groups through secondSplit with a
 * halved limit while half the limit is still at least thirty minutes, then falls back to
 * samplingSplit, which thins each oversized group by time or at random. splitGroupOver filters the
 * groups by size and passes each one to saveAlbum, which stores an album record, reloads it to get
 * its id, and stores every photo under that id.
 */
package com.garnevex.youji.tools;

import com.garnevex.common.tools.DateTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.DesInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AutoCreateAlbum {
	private static final String TAG = "AutoCreateAlbum";

	/**
	 * A group of photos; the two limits bound the group sizes used by splitting and filtering.
	 */
	public static class Album {
		public static final int MAX_GROUP_SIZE = 30;
		public static final int MIN_GROUP_SIZE = 5;
		public List<PhotoInfo> list;
	}

	/**
	 * Only the last photo of the last album is compared, so photos should arrive in time order.
	 * With a one-hour limit and a last photo at 10:00, a photo at 10:40 joins that album, but one
	 * at 11:45 starts a new album.
	 */
	public void put(List<Album> list, PhotoInfo photoInfo, long timeLimit) {
		if (photoInfo == null) {
			return;
		}
		if (list.size() == 0) {
			list.add(createNewAlbum(photoInfo));
		} else {
			Album groupInArray = list.get(list.size() - 1);
			PhotoInfo last = groupInArray.list.get(groupInArray.list.size() - 1);
			if (getTimeDistance(last, photoInfo) < timeLimit) {
				groupInArray.list.add(photoInfo);
			} else {
				list.add(createNewAlbum(photoInfo));
			}
		}
	}

	/**
	 * Starting at four hours, the limit becomes two hours, one hour and then thirty minutes; at
	 * thirty minutes, half is fifteen minutes, below the floor, so the groups still too large are
	 * sampled instead.
	 */
	public void splitGroup(List<Album> list, long timeDistance) {
		if (needSplit(list)) {
			if (timeDistance/2 >= 30 * 60 * 1000 ) {
				timeDistance = timeDistance / 2;
				List<Album> newGroups = secondSplit(list, timeDistance);
				splitGroup(newGroups, timeDistance);
			}else {
				List<Album> newGroups=samplingSplit(list);
				if(newGroups!=null){
					splitGroupOver(newGroups);
				}
			}
		} else {
			splitGroupOver(list);
		}
	}

	/**
	 * Oversized albums are replaced by their sampled version, in-range albums are kept, albums
	 * under five photos are dropped, and the input list is emptied.
	 */
	private List<Album> samplingSplit(List<Album> oldList) {
		if (oldList == null || oldList.size() == 0) {
			return null;
		}
		List<Album> newAlbums = new ArrayList<AutoCreateAlbum.Album>();
		for (Album album : oldList) {
			if (album.list.size() > Album.MAX_GROUP_SIZE) {
				LogManager.d(TAG, "需要抽样分组大小   ：" + album.list.size());
				sampling(newAlbums, album.list);
				continue;
			}
			if (album.list.size() <= Album.MAX_GROUP_SIZE && album.list.size() >= Album.MIN_GROUP_SIZE) {
				newAlbums.add(album);
			}
		}
		oldList.clear();
		return newAlbums;
	}
	
	private void sampling(List<Album> newAlbums,List<PhotoInfo> list) {
		if (newAlbums == null || list == null || list.size() == 0) {
			return;
		}
		// Starting gap in milliseconds for time-based thinning; getSamplingList doubles it on
		// retries.
		long timeLimit=500;
		long averageTime=getAverageTime(list);
		// Zero also results when the trimmed gaps sum to zero, for example when every photo has
		// the same timestamp, so time-based thinning would remove nothing useful and random
		// removal is used.
		if(averageTime==0){
			Album album=getRandomAlbum(list);
			if(album!=null){
				newAlbums.add(album);
			}
		}else{
			Album album=getSamplingAlbum(list,timeLimit);
			if(album!=null){
				newAlbums.add(album);
			}
		}
	}
	
	//抽样的时间间隔
	private long getAverageTime(List<PhotoInfo> list) {
		if(list==null||list.size()<Album.MAX_GROUP_SIZE){
			return 0;
		}
		long diffSum=0;
		long diffMax=0;
		long diffMin=Long.MAX_VALUE;
		PhotoInfo last = list.get(0);
		for (int i = 1; i < list.size(); i++) {
			PhotoInfo current=list.get(i);
			long diff=getTimeDistance(last, current);
			diffSum=diffSum+diff;
			if(diffMax<diff){
				diffMax=diff;
			}
			if(diffMin>diff){
				diffMin=diff;
			}else{
				diffMin=diffMin;
			}
			last=current;
		}
		return (diffSum-diffMax-diffMin)/(list.size()-2);
	}
	
	/**
	 * Lists of thirty or fewer photos are kept unchanged.
	 */
	private Album getSamplingAlbum(List<PhotoInfo> list, long timeLimit) {
		if(list==null||list.size()==0){
			return null;
		}
		Album album = new Album();
		if (list.size() <= Album.MAX_GROUP_SIZE) {
			album.list = list;
		}else{
			album.list=getSamplingList(list,timeLimit);
		}
		return album;
	}

	/**
	 * Keeps the first photo, then drops each photo closer than timeLimit to the last kept one,
	 * until as many photos as the excess over thirty have been dropped; later photos are all kept.
	 * For 40 photos, up to 10 are dropped.
	 */
	private List<PhotoInfo> getSamplingList(List<PhotoInfo> list, long timeLimit) {
		List<PhotoInfo> listNew=new ArrayList<PhotoInfo>();
		int diffCount=list.size()-Album.MAX_GROUP_SIZE;
		listNew.add(list.get(0));
		for(int i=1;i<list.size();i++){
			PhotoInfo current = list.get(i);
			if(diffCount==0){
				listNew.add(current);
				continue;
			}
			PhotoInfo last = listNew.get(listNew.size() - 1);
			long diff=timeLimit-getTimeDistance(last, current);
			if(diff>0){
				diffCount--;
				LogManager.d(TAG, "diffCount************="+diffCount);
				continue;
			}else{
				listNew.add(current);
			}
		}
		LogManager.d(TAG, "listNew.size()------------->"+listNew.size());
		// Retries on the thinned list with 1000 and then 2000 ms; when the doubled limit would be
		// 4000 ms, random removal is applied to the list passed to that call.
		if(listNew.size()>Album.MAX_GROUP_SIZE){
			timeLimit=2*timeLimit;
			if(timeLimit>2000){
				listNew=getRandomAlbum(list).list;
			}else{
				listNew=getSamplingList(listNew, timeLimit);
			}
		}
		return listNew;
	}

	/**
	 * Returns true when the given value is larger than the photo's parsed timestamp in
	 * milliseconds.
	 */
	private boolean lessAverageTime(long averageTime, PhotoInfo current) {
		if (current == null) {
			return false;
		}
		long time1 = DateTools.transStringToTimeInMillis(current.dateTime,"yyyy:MM:dd HH:mm:ss");
		LogManager.d(TAG, "averageTime=" + averageTime + "  time1=" + time1+ "  diff-->" + (averageTime - time1));
		if (averageTime > time1) {
			return true;
		}
		return false;
	}

	/**
	 * Removes random entries from the given list itself until thirty remain, and the returned
	 * album shares that list.
	 */
	private Album getRandomAlbum(List<PhotoInfo> list) {
		if(list==null||list.size()==0){
			return null;
		}
		Album album = new Album();
		if (list.size() <= Album.MAX_GROUP_SIZE) {
			album.list = list;
		} else {
			int count = list.size() - Album.MAX_GROUP_SIZE;
			Random random = new Random();
			for (int i = 0; i < count; i++) {
				int index = random.nextInt(list.size());
				list.remove(index);
			}
			album.list = list;
		}
		return album;
	}

	public boolean needSplit(List<Album> list) {
		if (list == null || list.size() == 0) {
			return false;
		}
		for (Album album : list) {
			if (album.list.size() > Album.MAX_GROUP_SIZE) {
				LogManager.d(TAG, "需要分组大小   ：" + album.list.size());
				return true;
			}
		}
		return false;
	}

	/**
	 * The input list is cleared, so callers must continue with the returned list.
	 */
	public List<Album> delSmallGroup(List<Album> list) {
		if (list == null || list.size() == 0) {
			return null;
		}
		List<Album> newAlbums = new ArrayList<AutoCreateAlbum.Album>();
		for (Album album : list) {
			if (album.list.size() <= Album.MAX_GROUP_SIZE && album.list.size() >= Album.MIN_GROUP_SIZE) {
				newAlbums.add(album);
			}
		}
		list.clear();
		return newAlbums;
	}

	public List<Album> secondSplit(List<Album> list, long timeDistance) {
		LogManager.d(TAG, "**************************************");
		if (list == null || list.size() == 0) {
			return null;
		}
		List<Album> newAlbums = new ArrayList<AutoCreateAlbum.Album>();
		for (Album album : list) {
			// The pieces made with the smaller limit are added without size checks; later passes
			// filter them. The oversized album itself fails the next check and is not kept.
			if (album.list.size() > Album.MAX_GROUP_SIZE) {
				List<Album> newAlbums_small = new ArrayList<AutoCreateAlbum.Album>();
				splitAlbum(newAlbums_small, album.list, timeDistance);
				newAlbums.addAll(newAlbums_small);
			}
			if (album.list.size() <= Album.MAX_GROUP_SIZE && album.list.size() >= Album.MIN_GROUP_SIZE) {
				newAlbums.add(album);
			}
		}
		list.clear();
		return newAlbums;
	}

	private void splitAlbum(List<Album> newAlbums, List<PhotoInfo> list, long timeDistance) {
		if (list == null || list.size() == 0) {
			return;
		}
		for (PhotoInfo photoInfo : list) {
			put(newAlbums, photoInfo, timeDistance);
		}
	}

	/**
	 * Returns without saving anything when the list is null or empty.
	 */
	public void splitGroupOver(List<Album> list) {
		List<Album> oldGroups = delSmallGroup(list);
		if (oldGroups == null) {
			return;
		}
		LogManager.d(TAG, "分组结束 size-->" + oldGroups.size());
		for (Album album : oldGroups) {
			LogManager.d(TAG, "size------***-------->" + album.list.size());
			saveAlbum(album.list);
		}
	}

	/**
	 * Absolute difference in milliseconds between the two dateTime strings, parsed with the
	 * colon-separated date format.
	 */
	private long getTimeDistance(PhotoInfo info1, PhotoInfo info2) {
		// 1秒=1000毫秒
		// 1分=60秒
		// 1小时=60分
		long time1 = DateTools.transStringToTimeInMillis(info1.dateTime,"yyyy:MM:dd HH:mm:ss");
		long time2 = DateTools.transStringToTimeInMillis(info2.dateTime,"yyyy:MM:dd HH:mm:ss");
		return Math.abs(time2 - time1);
	}

	private Album createNewAlbum(PhotoInfo photoInfo) {
		List<PhotoInfo> newGroup = new ArrayList<>();
		newGroup.add(photoInfo);
		Album album = new Album();
		album.list = newGroup;
		return album;
	}

	/**
	 * 保存相册
	 * @param photos
	 */
	public void saveAlbum(List<PhotoInfo> photos) {
		if (photos == null || photos.size() == 0) {
			return;
		}
		// The album record is built from the first photo and the photo count; a demo name replaces
		// its default name when getName finds one.
		AlbumInfo albumInfo = AlbumTools.getAlbumInfo(photos.get(0), photos.size(), null);
		String name = getName(albumInfo.face);
		if (name != null) {
			albumInfo.name = name;
		}
		YJLocal.getInstance().saveAlbum(albumInfo);

		// The stored album is looked up again by its creation date to get its assigned id; without
		// a match no pictures are saved.
		AlbumInfo albumInfoNew = YJLocal.getInstance().getAlbumByCreateDateTime(albumInfo.getCreateDate());
		int album_id = -1;
		if (albumInfoNew != null) {
			album_id = albumInfoNew.id;
		}
		if (album_id != -1) {
			List<DesInfo> list = AlbumTools.getDesList(0);
			for (int i = 0; i < photos.size(); i++) {
				// Descriptions are drawn at random and removed once used, so none repeats until
				// the list is used up and reloaded.
				int inte = AlbumTools.getRandomDes(list);
				DesInfo des = list.get(inte);
				String str_des = "";
				if (des != null) {
					str_des = des.des;
				}
				YJLocal.getInstance().savePicture(AlbumTools.getPictureInfo(photos.get(i), album_id, str_des, -1, i, des != null ? des.desId : 0));
				list.remove(inte);
				if (list.size() == 0) {
					list = AlbumTools.getDesList(0);
				}
			}
			if (list != null) {
				list.clear();
				list = null;
			}
		}

	}

	private String getName(String path) {
		String name = null;
		try {
			// Uses the text after the last slash of the cover path as the key; an exception, such
			// as one from a null path, is logged and null is returned.
			String key = path.substring(path.lastIndexOf("/") + 1, path.length());
			LogManager.d(TAG, "path-----****---->" + path+"  key-->"+key);
			if (YoujiApplication.mDemoMap1.containsKey(key)) {
				name = YoujiApplication.mApplication.getResources().getString(R.string.demo_album_name_01);
			}else if (YoujiApplication.mDemoMap2.containsKey(key)) {
				name=YoujiApplication.mApplication.getResources().getString(R.string.demo_album_name_02);
			}
		} catch (Exception e) {
			LogManager.e(TAG, "", e);
		}
		return name;
	}
}
