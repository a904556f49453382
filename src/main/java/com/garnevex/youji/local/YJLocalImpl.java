/*
 * Implements the YJLocal storage API on top of the single database handle held by YJDb's
 * singleton. init must run first, because it hands YJDb the table-creation SQL that the later
 * getDb() calls rely on. Each method then builds a fresh DAO over that handle, runs one query or
 * write, and usually catches any exception, logs its message and returns null or does nothing. A
 * null result can therefore mean either "not found" or "failed". Most save methods are upserts:
 * update when the id is not -1 and the row exists, otherwise insert. Group building calls back
 * through YJLocal.getInstance() rather than this.
 */
package com.garnevex.youji.local;

import android.content.Context;

import com.garnevex.common.local.bean.ApkInfo;
import com.garnevex.common.local.bean.UserLocal;
import com.garnevex.common.local.dao.ApkDao;
import com.garnevex.common.local.dao.UserDao;
import com.garnevex.common.local.table.ApkTable;
import com.garnevex.common.local.table.UserTable;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Area;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.AlbumTemplete;
import com.garnevex.youji.local.bean.AlbumType;
import com.garnevex.youji.local.bean.DesInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.local.bean.SearchHistory;
import com.garnevex.youji.local.bean.ThemeState;
import com.garnevex.youji.local.bean.TypeNameInfo;
import com.garnevex.youji.local.dao.AlbumDao;
import com.garnevex.youji.local.dao.DesDao;
import com.garnevex.youji.local.dao.GroupDao;
import com.garnevex.youji.local.dao.PhotoDao;
import com.garnevex.youji.local.dao.PictureDao;
import com.garnevex.youji.local.dao.RecognizeCityDao;
import com.garnevex.youji.local.dao.SearchHistoryDao;
import com.garnevex.youji.local.dao.SystemAlbumDao;
import com.garnevex.youji.local.dao.TempleteDao;
import com.garnevex.youji.local.dao.ThemeStateDao;
import com.garnevex.youji.local.dao.TypeDao;
import com.garnevex.youji.local.dao.TypeNameDao;
import com.garnevex.youji.local.table.AlbumTable;
import com.garnevex.youji.local.table.GroupTable;
import com.garnevex.youji.local.table.PhotoTable;
import com.garnevex.youji.local.table.PictureDesTable;
import com.garnevex.youji.local.table.PictureTable;
import com.garnevex.youji.local.table.RecognizeCityTable;
import com.garnevex.youji.local.table.SearchHistoryTable;
import com.garnevex.youji.local.table.TempleteTable;
import com.garnevex.youji.local.table.ThemeStateTable;
import com.garnevex.youji.local.table.TypeNameTable;
import com.garnevex.youji.local.table.TypeTable;
import com.garnevex.youji.tools.AlbumTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stateless apart from the YJDb singleton, so every method reads and writes only through the
 * handle YJDb returns.
 */
public class YJLocalImpl extends YJLocal {
	private static final String TAG = "YJLocalImpl";



	/**
	 * 初始化数据库，获得数据库操作对象
	 * @param context Context
	 * @param dbName 数据库名称
	 */
	@Override
	public void init(Context context,String dbName) {
		// Collects one CREATE statement per table; YJDb receives the whole list together with the
		// database name and uses it when it opens or creates the database.
		List<String> createSqlOrders = new ArrayList<String>();
		createSqlOrders.add(ApkTable.getCreateTableSqlOrder());
		createSqlOrders.add(AlbumTable.getCreateTableSqlOrder());
		createSqlOrders.add(GroupTable.getCreateTableSqlOrder());
		createSqlOrders.add(PictureTable.getCreateTableSqlOrder());
		createSqlOrders.add(PhotoTable.getCreateTableSqlOrder());
		createSqlOrders.add(TempleteTable.getCreateTableSqlOrder());
		createSqlOrders.add(TypeTable.getCreateTableSqlOrder());
		createSqlOrders.add(TypeNameTable.getCreateTableSqlOrder());
		createSqlOrders.add(PictureDesTable.getCreateTableSqlOrder());
		createSqlOrders.add(ThemeStateTable.getCreateTableSqlOrder());
		createSqlOrders.add(UserTable.getCreateTableSqlOrder());
		// 历史记录
		createSqlOrders.add(SearchHistoryTable.getCreateTableSqlOrder());
		createSqlOrders.add(RecognizeCityTable.getCreateTableSqlOrder());
		LogManager.d(TAG, "init");
		// Until this call has run, getDb() has nothing to return, so the DAO-based methods below
		// would fail and their catch blocks would only log the exception.
		YJDb.getInstance().init(context, createSqlOrders, dbName);
	}
	//用户相关
	@Override
	public void saveUser(UserLocal user) {
		// Upsert keyed only on user.id. If user is null, or the DAO throws, the exception is
		// caught and logged, and the caller is not told.
		try{
			UserDao dao = new UserDao(YJDb.getInstance().getDb());
			if(dao.exist(user.id)){
				dao.update(user);
			}else{
				dao.insert(user);
			}
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}

	}

	@Override
	public UserLocal getUser(String userId) {
		// Stays null when no row matches or the query throws; callers cannot tell the two apart.
		UserLocal user = null;
		try{
			UserDao dao = new UserDao(YJDb.getInstance().getDb());
			user = dao.select(userId);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return user;
	}

	@Override
	public void delUser(String userId) {
		try {
			UserDao dao = new UserDao(YJDb.getInstance().getDb());
			dao.delete(userId);
		} catch (Exception e) {
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public List<SearchHistory> getAllHistory() {
		// Null on failure; otherwise whatever list SearchHistoryDao.select() builds.
		List<SearchHistory> list = null;
		try {
			SearchHistoryDao dao = new SearchHistoryDao(YJDb.getInstance().getDb());
			list = dao.select();
		} catch (Exception e) {
			LogManager.d(TAG, e.getMessage());
		}
		return list;
	}

	@Override
	public void delHistoryById(int id) {
		try {
			SearchHistoryDao dao = new SearchHistoryDao(YJDb.getInstance().getDb());
			dao.delete(id);
		} catch (Exception e) {
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void saveHistory(SearchHistory history) {
		try {
			SearchHistoryDao dao = new SearchHistoryDao(YJDb.getInstance().getDb());
			// A stored entry with a real id is updated in place. A new entry is written only when
			// its keyword is not stored yet, so a duplicate keyword is silently dropped.
			if(history.id!=-1 && dao.exist(history.id)){
				dao.update(history);
			}else{
				if (!dao.exist(history.keyWord)){
					List<SearchHistory> list = dao.select();
					// Caps the history at ten rows. When ten or more exist, the row from
					// selectFirstHistory is reused by overwriting its keyword, instead of adding a
					// row. Example: ten rows are stored and "beach" arrives; that row's keyword
					// becomes "beach" and the count stays at ten.
					if(list!=null && list.size()>=10){
						SearchHistory h = dao.selectFirstHistory();
						h.keyWord = history.keyWord;
						dao.update(h);
					}else{
						dao.insert(history);
					}
				}
			}
		} catch (Exception e) {
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public SearchHistory selectFirstHistory() {
		SearchHistory history = null;
		try {
			SearchHistoryDao dao = new SearchHistoryDao(YJDb.getInstance().getDb());
			history = dao.selectFirstHistory();
		} catch (Exception e) {
			LogManager.d(TAG, e.getMessage());
		}
		return history;
	}

	@Override
	public void clearHistory() {
		try {
			SearchHistoryDao dao = new SearchHistoryDao(YJDb.getInstance().getDb());
			// Removes every stored search keyword; later saveHistory calls start again from an
			// empty table, so inserts resume until the cap of ten is reached.
			dao.clear();
		} catch (Exception e) {
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void saveUserIcon(String account, String loginIconNetPath,
							 String loginIconLoacalPath) {
		try {
			UserDao dao = new UserDao(YJDb.getInstance().getDb());
			// Updates the two icon paths on the row matched by account; whether a missing account
			// is an error is left to UserDao.
			dao.updateUserIcon(account, loginIconNetPath, loginIconLoacalPath);
		} catch (Exception e) {
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void updatePassword(String account, String password) {
		try {
			UserDao dao = new UserDao(YJDb.getInstance().getDb());
			dao.updatePassword(account, password);
		} catch (Exception e) {
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void destroy() {
		// Not wrapped in try, so any exception from YJDb's teardown reaches the caller, unlike the
		// other methods here.
		YJDb.getInstance().destroy();
	}


	//相册
	@Override
	public void saveAlbum(AlbumInfo album) {
		try{
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			// An id of -1 marks an album that has not been stored yet, so it always goes to
			// insert, even if dao.exist would find something.
			if(album.id!=-1 && dao.exist(album.id)){
				dao.update(album);
			}else{
				dao.insert(album);
			}
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void updateAlbum(AlbumInfo album) {
		try{
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			// Update-only version of saveAlbum: an unsaved (-1) or missing album is ignored rather
			// than inserted.
			if(album.id!=-1 && dao.exist(album.id)){
				dao.update(album);
			}
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public List<AlbumInfo> getAllAlbum() {
		List<AlbumInfo> albums = null;
		try{
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			// Albums come back newest first, ordered by create time in the DAO query.
			albums = dao.selectByCreateTimeDesc();
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return albums;
	}

	@Override
	public void delAlbum(int id) {
		try{
			// Deletes the album's groups, then its pictures, then the album row. The first two
			// calls catch and log their own failures, so the album row is still deleted even if
			// one of them failed.
			delGroupInfoByAlbumId(id);
			delPictureByAlbum(id);
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			dao.delete(id);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	//相片
	@Override
	public void savePicture(PictureInfo pic) {
		try{
			PictureDao dao = new PictureDao(YJDb.getInstance().getDb());
			// Updates when the id is real and either the id or the file path is already stored.
			// Example: id 5 is absent but its path is present, which leads to update(pic). With id
			// -1 it always inserts, even when the path is stored.
			if(pic.id!=-1 && (dao.exist(pic.id)||dao.exist(pic.path))){
				dao.update(pic);
			}else{
				dao.insert(pic);
			}
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public List<PictureInfo> getPictureByAlbum(int albumId) {
		List<PictureInfo> pictures = null;
		try{
			PictureDao dao = new PictureDao(YJDb.getInstance().getDb());
			// Picture order within the album is whatever selectByAlbumId returns;
			// getGroupInfoByAlbum depends on this order when it splits pictures into days.
			pictures = dao.selectByAlbumId(albumId);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return pictures;
	}

	@Override
	public void delPictureInfo(int id) {
		try{
			PictureDao dao = new PictureDao(YJDb.getInstance().getDb());
			dao.delete(id);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void delPictureByAlbum(int albumId) {
		try{
			PictureDao dao = new PictureDao(YJDb.getInstance().getDb());
			dao.deleteByAlbumId(albumId);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public AlbumInfo getAlbumByCreateDateTime(String createDateTime) {
		AlbumInfo album = null;
		try{
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			album = dao.selectByCreateDateTime(createDateTime);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return album;
	}

	@Override
	public AlbumInfo getAlbumByAlbumId(int albumId) {
		AlbumInfo album = null;
		try{
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			album = dao.select(albumId);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
			// The only method that also prints the stack trace in addition to logging the message.
			e.printStackTrace();
		}
		return album;
	}

	@Override
	public List<PictureInfo> getNoUploadPictureByAlbum(int albumId) {
		List<PictureInfo> list = null;
		try{
			PictureDao dao = new PictureDao(YJDb.getInstance().getDb());
			// Returns the album's pictures that selectNoUploadByAlbumId treats as not yet
			// uploaded; null on failure.
			list = dao.selectNoUploadByAlbumId(albumId);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return list;
	}

	@Override
	public ApkInfo getApkInfo(String pkgName) {
		ApkInfo info = null;
		try{
			ApkDao dao = new ApkDao(YJDb.getInstance().getDb());
			info = dao.select(pkgName);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return info;
	}

	@Override
	public void crearApkInfo(String pkgName) {
		try{
			ApkDao dao = new ApkDao(YJDb.getInstance().getDb());
			// Clears the stored APK row or rows for pkgName through ApkDao.clear.
			dao.clear(pkgName);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void saveApkInfo(ApkInfo info) {
		try{
			ApkDao dao = new ApkDao(YJDb.getInstance().getDb());
			// Existence is checked on version plus file name, not on package name, so a new
			// version of the same package is inserted as another row.
			if(dao.exist(info.getVersion(),info.getFileName())){
				dao.update(info);
			}else{
				dao.insert(info);
			}
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void saveApkSize(String pkgName, String version, long fileSize) {
		try{
			ApkDao dao = new ApkDao(YJDb.getInstance().getDb());
			// Writes only the size field of the row matched by package and version.
			dao.updateFileSize(pkgName, version, fileSize);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public AlbumInfo getAlbumByFaceAndState(String faceId, int tagId) {
		AlbumInfo album = null;
		try{
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			// Single album matched on both faceId and tagId.
			album = dao.select(faceId, tagId);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return album;
	}

	@Override
	public List<PictureInfo> getPictureByPath(String path) {
		List<PictureInfo> pictures = null;
		try{
			PictureDao dao = new PictureDao(YJDb.getInstance().getDb());
			pictures = dao.selectByPath(path);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return pictures;
	}

	@Override
	public void savePhoto(PhotoInfo pic) {
		try{
			PhotoDao dao = new PhotoDao(YJDb.getInstance().getDb());
			// Same upsert rule as savePicture, but the path check uses path_absolute.
			if(pic.id!=-1 && (dao.exist(pic.id)||dao.exist(pic.path_absolute))){
				dao.update(pic);
			}else{
				dao.insert(pic);
			}
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public List<PhotoInfo> getAllPhotos(String imgPath) {
		List<PhotoInfo> photos = null;
		try{
			PhotoDao dao = new PhotoDao(YJDb.getInstance().getDb());
			photos = dao.select(imgPath);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return photos;
	}

	@Override
	public void delPhoto(String imgPath) {
		try{
			PhotoDao dao = new PhotoDao(YJDb.getInstance().getDb());
			// Removes the photo rows for imgPath through deleteByImgPath.
			dao.deleteByImgPath(imgPath);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}

	}

	@Override
	public void delAllAlbums() {
		try{
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			// Clears the album table only. Groups and pictures are not touched here, unlike
			// delAlbum, which removes them album by album.
			dao.deleteAll();
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void delAllPictureInfos() {
		try{
			PictureDao dao = new PictureDao(YJDb.getInstance().getDb());
			dao.deleteAll();
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}

	}

	@Override
	public void delAllPhotos() {
		try{
			PhotoDao dao = new PhotoDao(YJDb.getInstance().getDb());
			dao.deleteAll();
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public List<PictureInfo> getPictureByContentType(int albumId, int type) {
		List<PictureInfo> pictures = null;
		try{
			PictureDao dao = new PictureDao(YJDb.getInstance().getDb());
			pictures = dao.selectByContentType(albumId, type);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return pictures;
	}

	@Override
	public PictureInfo getPicture(String path, int type) {
		PictureInfo pic = null;
		try{
			PictureDao dao = new PictureDao(YJDb.getInstance().getDb());
			pic = dao.select(path, type);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return pic;
	}

	@Override
	public PhotoInfo getPhotoByPath(String path) {
		PhotoInfo pic = null;
		try{
			PhotoDao dao = new PhotoDao(YJDb.getInstance().getDb());
			pic = dao.selectByPath(path);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return pic;
	}

	@Override
	public List<SystemAlbum> getAllSystemAlbums() {
		// Reads through SystemAlbumDao, which is built without the YJDb handle, and has no try, so
		// its exceptions reach the caller.
		SystemAlbumDao dao = new SystemAlbumDao();
		return dao.getAllAlbums();
	}

	@Override
	public List<PhotoInfo> getPhotosByAlbum(String dir) {
		SystemAlbumDao dao = new SystemAlbumDao();
		return dao.getPhotosByAlbum(dir);
	}

	@Override
	public List<AlbumInfo> getAlbumByRes(int res) {
		List<AlbumInfo> albums = null;
		try{
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			// Albums filtered by the int res value through AlbumDao.selectByRes.
			albums = dao.selectByRes(res);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return albums;
	}

	@Override
	public void delDemoAlbum() {
		try{
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			// Removes the albums AlbumDao.deleteDemoAlbum selects; the SQL filter lives in the
			// DAO.
			dao.deleteDemoAlbum();
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void saveGroupInfo(GroupInfo group) {
		try{
			GroupDao dao = new GroupDao(YJDb.getInstance().getDb());
			// Upsert on group id; id -1 always inserts, which createGroup depends on for new
			// groups.
			if(group.id!=-1 && dao.exist(group.id)){
				dao.update(group);
			}else{
				dao.insert(group);
			}
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public GroupInfo getGroupInfo(int groupId) {
		GroupInfo group = null;
		try{
			GroupDao dao = new GroupDao(YJDb.getInstance().getDb());
			group = dao.select(groupId);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return group;
	}

	@Override
	public GroupInfo getGroupInfoByCreateTime(String createDate) {
		GroupInfo group = null;
		try{
			GroupDao dao = new GroupDao(YJDb.getInstance().getDb());
			// Used by createGroup to read back a just-inserted group, so it assumes createDate
			// picks out that group.
			group = dao.selectByCreateTime(createDate);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return group;
	}

	@Override
	public List<PictureInfo> getPictureByGroupId(int groupId) {
		List<PictureInfo> pictures = null;
		try{
			PictureDao dao = new PictureDao(YJDb.getInstance().getDb());
			pictures = dao.selectByGroupId(groupId);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return pictures;
	}

	@Override
	public GroupInfo getGroupInfoByName(int albumId, String groupName) {
		GroupInfo group = null;
		try{
			GroupDao dao = new GroupDao(YJDb.getInstance().getDb());
			group = dao.selectByName(albumId, groupName);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return group;
	}

	@Override
	public List<GroupInfo> getGroupInfoByAlbum(int albumId){
		List<GroupInfo> groups = null;
		try{
			GroupDao dao = new GroupDao(YJDb.getInstance().getDb());
			groups = dao.selectByAlbumId(albumId);
			// Groups are built lazily. An album with no groups gets one group per run of same-day
			// pictures the first time it is asked for, and an album with no pictures at all is
			// deleted.
			if(groups==null || groups.size()==0){
				// 没有分组时，按拍摄日期为相册的图片建立分组
				int size;
				List<PictureInfo> pictures = YJLocal.getInstance().getPictureByAlbum(albumId);
				if(pictures !=null && pictures.size()!=0){
					size = pictures.size();
				}else{
					size = 0;
				}
				if (size != 0) {
					GroupInfo group = null;
					PictureInfo lastPic = null;
					int i = 0;
					// Walks the pictures in stored order. A new group starts at the first picture
					// and whenever AlbumTools.isCommonDay says this picture and the previous one
					// differ. Example: days A, A, B, A give three groups, because a return to day
					// A after B is not merged back.
					while (i < size) {
						PictureInfo mPic = pictures.get(i);
						if (i == 0) {
							group = createGroup(mPic, albumId);
						} else {
							if (!AlbumTools.isCommonDay(lastPic, mPic)) {
								group = createGroup(mPic, albumId);
							}
						}
						mPic.groupId = group.id;
						// order is the index across the whole album, not within the group: in the
						// A, A, B example, the B picture gets order 2 in its own group.
						mPic.order = i;
						// Saving through the YJLocal instance persists groupId and order, so the
						// next lookup finds groups and does not regroup.
						YJLocal.getInstance().savePicture(mPic);
						i++;
						lastPic = mPic;
					}
					// Re-reads through the public method, which now finds the saved groups in the
					// DAO and returns them.
					groups = YJLocal.getInstance().getGroupInfoByAlbum(albumId);
				} else {
					// With no pictures the album is removed, and groups keeps the null or empty
					// list the first query returned.
					YJLocal.getInstance().delAlbum(albumId);
				}
			}
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return groups;
	}

	@Override
	public List<AlbumType> getAlbumTypes() {
		List<AlbumType> types = null;
		try{
			TypeDao dao = new TypeDao(YJDb.getInstance().getDb());
			types = dao.select();
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return types;
	}

	@Override
	public AlbumType getAlbumTypeByCreateTime(String createTime) {
		AlbumType type = null;
		try{
			TypeDao dao = new TypeDao(YJDb.getInstance().getDb());
			type = dao.selectByCreateTime(createTime);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return type;
	}

	@Override
	public void saveAlbumType(AlbumType type) {
		try{
			TypeDao dao = new TypeDao(YJDb.getInstance().getDb());
			// Type upserts are keyed on s_id with existSid, not on a local id; s_id -1 always
			// inserts.
			if(type.s_id != -1 && dao.existSid(type.s_id)){
				dao.update(type);
			}else{
				dao.insert(type);
			}
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public void saveAlbumTemplete(AlbumTemplete templete) {
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			// Template upsert on the local id; -1 always inserts.
			if(templete.id != -1 && dao.exist(templete.id)){
				dao.update(templete);
			}else{
				dao.insert(templete);
			}
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public AlbumTemplete getAlbumTempleteByCreateTime(String createTime) {
		AlbumTemplete templete = null;
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			templete = dao.selectByCreateTime(createTime);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return templete;
	}

	@Override
	public void delAlbumTypes() {
		try{
			// Clears templates before types. If templates fail, that call logs the error and types
			// are still cleared.
			delAlbumTempletes();
			TypeDao dao = new TypeDao(YJDb.getInstance().getDb());
			dao.clear();
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public List<AlbumTemplete> getAlbumTempletes() {

		List<AlbumTemplete> templetes = null;
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			templetes = dao.select();
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return templetes;
	}

	@Override
	public void delAlbumTempletes() {
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			dao.deleteAll();
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
	}


	@Override
	public void delAlbumTypeById(int s_id) {
		try{
			// Removes the templates whose type id equals s_id, then the type itself, so no
			// template is left pointing at the deleted type.
			delAlbumTempleteByTypeId(s_id);
			TypeDao dao = new TypeDao(YJDb.getInstance().getDb());
			dao.deleteBySId(s_id);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
	}

	@Override
	public void delAlbumTempleteById(int id) {
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			dao.delete(id);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
	}

	@Override
	public void delAlbumTempleteByTypeId(int s_type_id) {
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			// Deletes every template whose type id equals s_type_id; delAlbumTypeById calls this
			// before removing the type.
			dao.deleteByTypeId(s_type_id);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
	}

	@Override
	public void delAlbumTempleteBySId(int s_id) {
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			dao.deleteBySId(s_id);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
	}

	@Override
	public AlbumTemplete getAlbumTempleteBySid(int sid) {
		AlbumTemplete type = null;
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			// Single template looked up by its sid through TempleteDao.selectSid.
			type = dao.selectSid(sid);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		return type;
	}

	@Override
	public List<AlbumType> getAlbumTypesByShow(int show) {
		List<AlbumType> types = null;
		try{
			TypeDao dao = new TypeDao(YJDb.getInstance().getDb());
			// Types filtered by the show value passed in; the meaning of each value lives in
			// TypeDao.
			types = dao.selectByShow(show);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		return types;
	}

	@Override
	public List<AlbumTemplete> getAlbumTempletesByShow(int show) {
		List<AlbumTemplete> allTemplete = null;
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			allTemplete = dao.selectByShow(show);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		return allTemplete;
	}

	@Override
	public List<AlbumTemplete> getAlbumTempletesByTypeSid(
			int s_type_id) {
		List<AlbumTemplete> templetes = null;
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			// Templates filtered by their type sid; compare getShowTempletesByTypeSid, which also
			// filters on show.
			templetes = dao.selectByTypeSId(s_type_id);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		return templetes;
	}

	/**
	 * Builds the group from the picture with the localized "unnamed" string, inserts it, then
	 * reads it back by createDate so the returned object carries the database id. That id is then
	 * copied into each picture's groupId.
	 */
	private static GroupInfo createGroup(PictureInfo mPic, int albumId) {
		GroupInfo group = AlbumTools.getGroupInfo(mPic, albumId, YoujiApplication.mApplication.getResources().getString(R.string.unnamed));
		YJLocal.getInstance().saveGroupInfo(group);
		return YJLocal.getInstance().getGroupInfoByCreateTime(group.createDate);
	}

	@Override
	public void delGroupInfoByGroupId(int groupId) {
		try{
			GroupDao dao = new GroupDao(YJDb.getInstance().getDb());
			dao.deleteByGroupId(groupId);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
	}

	@Override
	public List<DesInfo> getDes(String name) {
		List<DesInfo> des = null;
		try{
			DesDao dao = new DesDao(YJDb.getInstance().getDb());
			// All descriptions stored under name; getDes(name, count) samples from this list.
			des = dao.selectByName(name);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		return des;
	}

	@Override
	public List<TypeNameInfo> getTypeNames(int sType) {
		List<TypeNameInfo> info = null;
		try{
			TypeNameDao dao = new TypeNameDao(YJDb.getInstance().getDb());
			// All type names stored for sType; getTypeNames(sType, count) samples from this list.
			info = dao.selectBySid(sType);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		return info;
	}

	@Override
	public void saveDes(DesInfo des) {
		try{
			DesDao dao = new DesDao(YJDb.getInstance().getDb());
			// Upsert on id; id -1 always inserts.
			if(des.id != -1 && dao.exist(des.id)){
				dao.update(des);
			}else{
				dao.insert(des);
			}
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
	}

	@Override
	public void saveTypeNameInfo(TypeNameInfo info) {
		try{
			TypeNameDao dao = new TypeNameDao(YJDb.getInstance().getDb());
			// Upsert on id, same rule as saveDes.
			if(info.id != -1 && dao.exist(info.id)){
				dao.update(info);
			}else{
				dao.insert(info);
			}
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}

	}

	@Override
	public List<DesInfo> getDes(String name, int count) {
		// Draws count distinct entries at random. Each pick is removed from the working list, so
		// nothing repeats. Example: five rows and count 3; the list shrinks 5, 4, 3 while three
		// different rows are taken. Fewer rows than count, or a failed query, gives null; count 0
		// gives an empty list.
		List<DesInfo> des = getDes(name);
		if(des == null || des.size()<count){
			return null;
		}
		List<DesInfo> result = new ArrayList<DesInfo>();
		Random mRandom = new Random();
		int index;
		for(int i = 0;i<count;i++){
			index = mRandom.nextInt(des.size());
			result.add(des.get(index));
			des.remove(index);
		}
		return result;
	}

	@Override
	public List<TypeNameInfo> getTypeNames(int sType, int count) {
		// Same sampling without replacement as getDes(name, count): null when the list is null or
		// shorter than count, otherwise count distinct random entries.
		List<TypeNameInfo> typeNames = getTypeNames(sType);
		if(typeNames == null || typeNames.size()<count){
			return null;
		}
		List<TypeNameInfo> result = new ArrayList<TypeNameInfo>();
		Random mRandom = new Random();
		int index;
		for(int i = 0;i<count;i++){
			index = mRandom.nextInt(typeNames.size());
			result.add(typeNames.get(index));
			typeNames.remove(index);
		}
		return result;
	}

	@Override
	public ThemeState getThemeState(int tId, int state) {
		ThemeState ts = null;
		try {
			ThemeStateDao dao = new ThemeStateDao(YJDb.getInstance().getDb());
			// Matches one row on both theme id and state; null when none matches or the query
			// throws.
			ts = dao.select(tId, state);
		} catch (Exception e) {
			LogManager.d(TAG, e.getMessage());
		}
		return ts;
	}

	@Override
	public void saveThemeState(ThemeState tstate) {
		try {
			ThemeStateDao dao = new ThemeStateDao(YJDb.getInstance().getDb());
			// Upsert on id; id -1 always inserts a new theme state row.
			if(tstate.id!=-1&&dao.exist(tstate.id)){
				dao.update(tstate);
			}else{
				dao.insert(tstate);
			}
		} catch (Exception e) {
			LogManager.d(TAG, e.getMessage());
		}
	}

	@Override
	public List<ThemeState> getAllThemeState() {
		List<ThemeState> ts = null;
		try {
			ThemeStateDao dao = new ThemeStateDao(YJDb.getInstance().getDb());
			ts = dao.select();
		} catch (Exception e) {
			LogManager.e(TAG, e.getMessage());
		}
		return ts;

	}
	
	@Override
	public AlbumType getAlbumTypesBySid(int sid) {
		AlbumType types = null;
		try{
			TypeDao dao = new TypeDao(YJDb.getInstance().getDb());
			// Looks up a single type by sid through TypeDao.selectByName.
			types = dao.selectByName(sid);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		return types;
		
	}

	@Override
	public void delGroupInfoByAlbumId(int albumId) {
		try{
			GroupDao dao = new GroupDao(YJDb.getInstance().getDb());
			// Removes every group of the album; delAlbum calls this before deleting pictures and
			// the album row.
			dao.deleteByAlbumId(albumId);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
	}

	@Override
	public void saveDeses(List<DesInfo> deses) {
		try{
			DesDao dao = new DesDao(YJDb.getInstance().getDb());
			// Batch insert with no existence check, unlike saveDes, so every entry in the list
			// goes straight to insert.
			dao.insert(deses);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		
	}

	@Override
	public void saveTypeNameInfos(List<TypeNameInfo> typeNames) {
		try{
			TypeNameDao dao = new TypeNameDao(YJDb.getInstance().getDb());
			// Batch insert without the per-item exist check that saveTypeNameInfo does.
			dao.insert(typeNames);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
	}

	@Override
	public AlbumInfo getAlbumBytTravelId(int travel_id) {
		AlbumInfo album = null;
		try{
			AlbumDao dao = new AlbumDao(YJDb.getInstance().getDb());
			// Album matched on travel_id through selectTravelId.
			album = dao.selectTravelId(travel_id);
		}catch(Exception e){
			LogManager.d(TAG, e.getMessage());
		}
		return album;
	}

	@Override
	public void delDeses(String name) {
		try{
			DesDao dao = new DesDao(YJDb.getInstance().getDb());
			// Removes all descriptions stored under name, the same key getDes reads.
			dao.delete(name);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		
	}

	@Override
	public void delTypeNamesBySid(int sid) {
		try{
			TypeNameDao dao = new TypeNameDao(YJDb.getInstance().getDb());
			dao.deleteBySid(sid);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		
	}

	@Override
	public List<AlbumTemplete> getShowTempletesByTypeSid(int s_type_id,int show) {
		List<AlbumTemplete> templetes = null;
		try{
			TempleteDao dao = new TempleteDao(YJDb.getInstance().getDb());
			// Templates filtered on both type sid and show in one query.
			templetes = dao.selectShowTempletesByTypeSid(s_type_id, show);
		}catch(Exception e){
			LogManager.e(TAG, e.getMessage());
		}
		return templetes;
	}

	@Override
	public void saveRecognizeCity(List<Area> areas) {
		try {
			RecognizeCityDao dao = new RecognizeCityDao(YJDb.getInstance().getDb());
			// Appends the whole list; pair with delAllRecognizeCity when the stored set is to be
			// replaced rather than extended.
			dao.insert(areas);
		} catch (Exception e) {
			LogManager.e(TAG, e.getMessage());
		}
	}

	@Override
	public List<Area> getReCognizeCity() {

		List<Area> result = null;
		try {
			RecognizeCityDao dao = new RecognizeCityDao(YJDb.getInstance().getDb());
			result = dao.getAll();
		} catch (Exception e) {
			// Passes the exception itself to the logger as well as its message, so the stack trace
			// is kept.
			LogManager.e(TAG, e.getMessage(), e);
		}

		return result;
	}

	@Override
	public void delAllRecognizeCity() {
		try {
			RecognizeCityDao dao = new RecognizeCityDao(YJDb.getInstance().getDb());
			// Empties the recognized-city table; getReCognizeCity then returns whatever getAll
			// gives for no rows.
			dao.deleteAll();
		} catch (Exception e) {
			LogManager.e(TAG, e.getMessage(), e);
		}
	}

}
