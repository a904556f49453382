package com.garnevex.youji.local;

import android.content.Context;

import com.garnevex.common.local.bean.ApkInfo;
import com.garnevex.common.local.bean.UserLocal;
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

import java.util.List;

/**
 * 本地数据操作工具类
 * 
 *         <br>
 *         说明：
 * 
 */
public abstract class YJLocal {
	/**
	 * Integer flag values for true and false columns, since SQLite has no boolean type.
	 */
	public static final int TRUE_SQL = 1;
	public static final int FALSE_SQL = 0;
	
	private static YJLocal instance;
	/**
	 * 获得本地数据的操作类
	 * @return 本地数据操作类实例
	 */
	public static YJLocal getInstance() {
		// Created on first call and kept in the static field for the life of the process.
		if(instance == null) {
			instance = new YJLocalImpl();
		}
		return instance;
	}
	
	/**
	 * 初始化db的必要参数
	 * @param context application的context
	 * @param name 要创建的db名称
	 */
	public abstract void init(Context context, String name);
	
	/**
	 * 销毁资源
	 */
	public abstract void destroy();
	
	/************************************操作User表 begin*******************************************************************/
    /**
     * 根据用户名查找用户
     * 
     * @param name 用户名
     * @return 用户对象
     */
	public abstract UserLocal getUser(String name);
	
	/**
     * 新增一个用户
     * 
     * @param userLocal 欲新增的用户信息
     */
	public abstract void saveUser(UserLocal userLocal);
	
	/**
	 * Keyed by user name, the same key getUser takes.
	 */
	public abstract void updatePassword(String userName , String password);
	/************************************操作User表 end*******************************************************************/
	
	/************************************操作AlbumType表 begin*******************************************************************/
    /**
	 * 新增一条相册属性信息
	 * @param albumType 属性信息
	 */
	public abstract void saveAlbumType(AlbumType albumType);
	
	/**
	 * 取得所有相册属性信息
	 * @return 相册属性信息集合
	 */
	public abstract List<AlbumType> getAlbumTypes();
	
	/**
	 * 根据show取得相册属性信息
	 * @param show
	 * @return 相册属性信息集合
	 */
	public abstract List<AlbumType> getAlbumTypesByShow(int show);
	
	/**
	 * 根据SId取得相册属性信息
	 * @param sid
	 * @return 相册属性信息
	 */
	public abstract AlbumType getAlbumTypesBySid(int sid);
	/**
	 * 根据创建时间取得相册属性信息
	 * @param createTime
	 * @return 相册属性信息
	 */
	public abstract AlbumType getAlbumTypeByCreateTime(String createTime);
	
    /**
	 * 删除一条相册属性信息
	 * @param sid
	 */
	public abstract void delAlbumTypeById(int sid);
	
	/**
	 * 删除所有ALbumType信息
	 */
	public abstract void delAlbumTypes();
	
	/************************************操作AlbumType表 end*******************************************************************/
	
	/************************************操作AlbumTemplete表 begin*******************************************************************/
    /**
	 * 新增一条相册模版信息
	 * @param albumTemplete 模版信息
	 */
	public abstract void saveAlbumTemplete(AlbumTemplete albumTemplete);
	
	/**
	 * 取得所有相册模版信息
	 * @return 相册模版信息集合
	 */
	public abstract List<AlbumTemplete> getAlbumTempletes();
	
	/**
	 * 根据show取得相册模版信息
	 * @param show
	 * @return 相册模版信息集合
	 */
	public abstract List<AlbumTemplete> getAlbumTempletesByShow(int show);
	/**
	 * 根据typeSid取得相册模版信息
	 * @param typeSid 属性对应的typeSid
	 * @return 相册模版信息集合
	 */
	public abstract List<AlbumTemplete> getAlbumTempletesByTypeSid(int typeSid);
	
	/**
	 * 根据typeSid和show取得相册模版信息
	 * @param typeSid 属性对应的typeSid
	 * @param show
	 * @return 相册模版信息集合
	 */
	public abstract List<AlbumTemplete> getShowTempletesByTypeSid(int typeSid, int show);
	
	/**
	 * 根据Sid取得相册模版信息
	 * @param albumTempleteSid
	 * @return 相册模版信息
	 */
	public abstract AlbumTemplete getAlbumTempleteBySid(int albumTempleteSid);
	
	/**
	 * 根据创建时间取得相册模版信息
	 * @param createTime
	 * @return 相册模版信息
	 */
	public abstract AlbumTemplete getAlbumTempleteByCreateTime(String createTime);
	
    /**
	 * 删除一条相册模版信息
	 * @param rowId
	 */
	public abstract void delAlbumTempleteById(int rowId);
	
	/**
	 * 根据typeId删除相册模版信息
	 * @param typeId
	 */
	public abstract void delAlbumTempleteByTypeId(int typeId);
	
	/**
	 * 根据sId删除相册模版信息
	 * @param sId
	 */
	public abstract void delAlbumTempleteBySId(int sId);
	/**
	 * 删除所有ALbumTemplete信息
	 */
	public abstract void delAlbumTempletes();
	
	
	/************************************操作AlbumTemplete表 end*******************************************************************/

	/**
     * 获得apk信息
     * 
     * @param apkPath apk路径
     * @return app对应版本信息
     */
	public abstract ApkInfo getApkInfo(String apkPath);
	
	/**
     * 存储apk信息
     * 
     * @param apkInfo app对应版本信息
     */
	public abstract void saveApkInfo(ApkInfo apkInfo);
	
	/**
	 * 删除apk信息
     * @param apkPath apk路径
	 */
	public abstract void crearApkInfo(String apkPath);
	
	/**
     * 存储Apk文件大小
     * 
	 * @param apkPath apk全路径
	 * @param versionName
     * @param fileSize apk文件大小
     */
	public abstract void saveApkSize(String apkPath,  String versionName, long fileSize);

	/************************************operateHistory 表 begin*******************************************************************/
    /**
     * 新增一条搜索历史
     * 
     * @param searchHistory 欲新增的搜索历史
     */
	public abstract void saveHistory(SearchHistory searchHistory);
	
    /**
     * 得到所有搜索历史
     * 
     * @return 所有搜索历史
     */
	public abstract List<SearchHistory> getAllHistory();
	
    /**
     * 得到第一条搜索历史记录
     * 
     * @return 第一条搜索记录
     */
	public abstract  SearchHistory selectFirstHistory();
	
    /**
     * 清除所有搜索历史
     */
	public abstract void clearHistory();
	
    /**
     * 删除一条搜索历史
     */
	public abstract void delHistoryById(int id);
	
	/************************************operateHistory 表 end*******************************************************************/
	
	
	
	/************************************操作Group_Table表 begin******************************************************************/
	/**
     * 根据相册id和组名得到组信息
     * 
     * @param albumId
     * @param name 组名
     * @return 组对应对象
     */
	public abstract GroupInfo getGroupInfoByName(int albumId, String name);
	
	/**
     * 根据创建时间得到组信息
     * 
     * @param createTime
     * @return 组对应对象
     */
	public abstract GroupInfo getGroupInfoByCreateTime(String createTime);
	
    /**
     * 存储一条组信息
     * 
     * @param groupInfo
     */
	public abstract void saveGroupInfo(GroupInfo groupInfo);
	
	/**
     * 根据相册得到组信息
     * @param rowId
     * @return 组对应对象集合
     */
	public abstract List<GroupInfo> getGroupInfoByAlbum(int rowId);
	
	
	/**
     * 根据组id得到组信息
     * @param groupId
     * @return 组对应对象
     */
	public abstract GroupInfo getGroupInfo(int groupId);
	
	/**
     * 根据组id删除组信息
     * @param groupId
     */
	public abstract void delGroupInfoByGroupId(int groupId);
	
	/**
     * 根据相册id删除组信息
     * @param albumId
     */
	public abstract void delGroupInfoByAlbumId(int albumId);
	/************************************操作Group_Table表 end******************************************************************/

	
	/************************************操作Picture_Des_Table表 begin******************************************************************/
	/**
     * 得到所有系统相册
     */
	public abstract List<SystemAlbum> getAllSystemAlbums();
	
	/**
	 * Looks up descriptions by picture path alone. The overload below also takes sourceType.
	 */
	public abstract List<DesInfo> getDes(String path);
	
	public abstract List<DesInfo> getDes(String picturePath, int sourceType);
	
	public abstract void saveDes(DesInfo desInfo);
	
	/**
	 * List form of saveDes.
	 */
	public abstract void saveDeses(List<DesInfo> desInfo);
	
	public abstract List<ThemeState> getAllThemeState();
	
	public abstract void saveThemeState(ThemeState themeState);
	
	/**
	 * Matched on both sid and version.
	 */
	public abstract ThemeState getThemeState(int sid, int version);
	
	/**
	 * Keyed by picture path, the same key getDes(String) reads.
	 */
	public abstract void delDeses(String picturePath);
	
	/**
	 * List form of saveTypeNameInfo.
	 */
	public abstract void saveTypeNameInfos(List<TypeNameInfo> typeNameInfos);
	
	public abstract void saveTypeNameInfo(TypeNameInfo typeNameInfo);
	
	public abstract List<TypeNameInfo> getTypeNames(int titleId);
	
	/**
	 * Adds an id argument to the titleId lookup above.
	 */
	public abstract List<TypeNameInfo> getTypeNames(int titleId, int id);
	
	public abstract void delTypeNamesBySid(int sId);
	
	/**
	 * rowId is a String here and in delUser, unlike the int ids used elsewhere in this class.
	 */
	public abstract void saveUserIcon(String rowId, String face, String facePath);
	
	public abstract void delUser(String rowId);
	
	/************************************操作Picture_Des_Table表 end******************************************************************/

	
	/************************************Picture_Table表 begin******************************************************************/
    /**
     * 存储一条相册中的图片信息
     * 
     * @param pictureInfo 欲存储图片对应的模型
     */
	public abstract void savePicture(PictureInfo pictureInfo);
	
    /**
     * 取得所有相册信息
     * 
     * @return 相册信息集合
     */
	public abstract List<AlbumInfo> getAllAlbum();
    
	/**
	 * Takes an album name, as getPhotosByAlbum does.
	 */
	public abstract List<PhotoInfo> getAllPhotos(String albumName);
    
	/**
	 * Returns a single photo for a path, and delPhoto takes the same path key.
	 */
	public abstract PhotoInfo getPhotoByPath(String path);
    
	public abstract void savePhoto(PhotoInfo photoInfo);
    
	public abstract void delPhoto(String path);
	
	/**
     * 根据相册名称取得该相册对应所有图片信息
     * 
     * @param album 相册名称
     * @return 相册图片信息集合
     */
	public abstract List<PhotoInfo> getPhotosByAlbum(String album);

	/**
	 * Returns one album matching both face and state.
	 */
	public abstract AlbumInfo getAlbumByFaceAndState(String face, int state);
	
	/**
	 * Returns every album with the given state, where the lookup above returns one.
	 */
	public abstract List<AlbumInfo> getAlbumByRes(int state);
	
	/**
	 * Path plus album id picks one picture. getPictureByPath returns a list, so one path can have
	 * several rows.
	 */
	public abstract PictureInfo getPicture(String path, int albumId);
	
	/**
     * 根据路径取出图片信息
     * 
     * @param path
     * @return 相册图片信息集合
     */
	public abstract List<PictureInfo> getPictureByPath(String path);
	
    /**
     * 删除所有图片信息
     */
	public abstract void delAllPictureInfos();
	
    /**
     * 更新相册信息
     * 
     * @param albumInfo
     */
	public abstract void updateAlbum(AlbumInfo albumInfo);
	
    /**
     * 存储相册信息
     * 
     * @param albumInfo
     */
	public abstract void saveAlbum(AlbumInfo albumInfo);
	
    /**
     * 删除相册
     * 
     * @param id
     */
	public abstract void delAlbum(int id);
    
    /**
     * 删除相册表中所有记录
     */
	public abstract void delAllAlbums();
    
	/**
	 * Removes only the demo album, unlike delAllAlbums.
	 */
	public abstract void delDemoAlbum();
	
    /**
     * 根据相册id取出相册表中的一条记录
     * 
     * @param id 相册id
     * @return 相册模型
     */
	public abstract AlbumInfo getAlbumByAlbumId(int id);
	
	public abstract AlbumInfo getAlbumBytTravelId(int id);
	
    /**
     * 根据创建时间取出相册表中的一条记录
     * 
     * @param createDateTime
     * @return 相册模型
     */
	public abstract AlbumInfo getAlbumByCreateDateTime(String createDateTime);
	
    /**
     * 根据相册取出所有图片
     * 
     * @param albumId 相册id
     * @return 图片信息集合
     */
	public abstract List<PictureInfo> getPictureByAlbum(int albumId);
	
    /**
     * 根据相册删除所有图片
     * 
     * @param albumId 相册id
     */
	public abstract void delPictureByAlbum(int albumId);
	
    /**
     * 根据相册id取出未上传的图片
     * 
     * @param albumId 相册id
     */
	public abstract List<PictureInfo> getNoUploadPictureByAlbum(int albumId);
	
	/**
	 * Filtered by albumId as well as by contentType.
	 */
	public abstract List<PictureInfo> getPictureByContentType(int contentType, int albumId);
	
    /**
     * 删除所有照片记录
     */
	public abstract void delAllPhotos();
    
    /**
     * 删除某个图片
     */
	public abstract void delPictureInfo(int rowId);
	
    /**
     * 得到某一组中所有图片
     * 
     * @param groupId 组id
     * @return 图片信息集合
     */
	public abstract List<PictureInfo> getPictureByGroupId(int groupId);
	
    /**
     * 存储识别城市
     * 
     * @param areaInfos 所有城市信息
     */
	public abstract void saveRecognizeCity(List<Area> areaInfos);
	
    /**
     * 删除所有识别城市
     * 
     */
	public abstract void delAllRecognizeCity();
	
    /**
     * 得到识别城市信息
     * 
     * @return 城市对应信息集合
     */
	public abstract List<Area> getReCognizeCity();
	
	
	/************************************Picture_Table表 end******************************************************************/

	
}
