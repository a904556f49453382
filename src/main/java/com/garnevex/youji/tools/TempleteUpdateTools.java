/*
 * Brings locally stored album types and templates in line with a theme list fetched from the
 * server, and pages theme name and description text into local storage. updateTemplete fetches the
 * list when the version stored in MyConfig is lower than the given one; isExistTheme then updates
 * or creates each type and its templates through isTempleteExist and saveAlbumTemplete, and stored
 * types or templates absent from the list get show_state 0. Non-offline templates download over
 * Wi-Fi, and DownloadListener hands the finished zip to unzipFile, whose FileOperateListener
 * renames the extracted files, shows the template and records the version. updateTagInfo pages
 * theme text per tag, and saveThemeData adds each saved page to ThemeState.count so the next call
 * resumes there.
 */
package com.garnevex.youji.tools;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.db.task.DBTask.IDbListener;
import com.garnevex.common.download.DownUpManager;
import com.garnevex.common.download.itask.ITaskStateChangeListener;
import com.garnevex.common.download.task.DownloadTaskInfo;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.filetask.UNZipFileTask;
import com.garnevex.common.task.MyAsyncTaskHandler;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.youji.bean.AlbumTheme;
import com.garnevex.youji.bean.TagInfo;
import com.garnevex.youji.bean.Template;
import com.garnevex.youji.bean.TemplateInfo;
import com.garnevex.youji.bean.Theme;
import com.garnevex.youji.bean.ThemeContentData;
import com.garnevex.youji.bean.ThemeData;
import com.garnevex.youji.dbtask.SaveThemeTask;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumTemplete;
import com.garnevex.youji.local.bean.AlbumType;
import com.garnevex.youji.local.bean.ThemeState;

import config.MyConfig;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TempleteUpdateTools {

	private static final String TAG = "TempleteUpdateTools";
	public static final String TEMPLETE_VERSION = "templete_version";
	public static final String THEME_NAME_SN="theme_name_sn"; //主题名称
	public static final String THEME_DES_SN="theme_des_sn"; //主题描述

	public static void updateTemplete(TemplateInfo info){
		if(info==null){
			return;
		}
		LogManager.d(TAG, "updateTemplete-----");
		// With no stored version the default is 1, so the server version must be at least 2; for
		// example, stored 3 with info.version 4 fetches, while 3 does nothing. The version is
		// written only after a template unzips, so until then each call with the same info fetches
		// again.
		if(MyConfig.getNormalValue(TEMPLETE_VERSION, 1)<info.version){
			DataProvider.getInstance().getData(info.url, false, new DataListener() {
				
				@Override
				public void onNoData(int state) {
					
				}
				
				@Override
				public void onDataReady(Object result) {
					try {
						ThemeData data = new Gson().fromJson(result.toString(), ThemeData.class);
						// A null error_code throws here, and the catch below only logs it.
						if(data!=null&&data.error_code.equals("0")){
							if(data.data!=null&&!data.data.equals("")){
								
								ArrayList<AlbumTheme>  themes=data.data;
								if(themes.size()==0){
									return;
								}
								
								//数据没有问题可以往下
								List<AlbumType> albumTypes = YJLocal.getInstance().getAlbumTypes();
								// The list index becomes the type's show_order, so server order
								// sets display order; skipped themes (null or without templates)
								// still use up an index.
								for(int i=0; i<themes.size(); i++){
									AlbumTheme theme = themes.get(i);
									if(theme!=null&&theme.template!=null&&(theme.template.size()>0)){
										isExistTheme(theme, albumTypes,i,info.version);
									}
								}
								
								// albumTypes was read before the loop above, so types newly
								// created for new themes are not in it and only previously stored
								// types can be hidden.
								for(int i=0;i<albumTypes.size(); i++){
									AlbumType aType = albumTypes.get(i);
									isTypeNeedHide(aType, themes);
								}
							}
						}	
						
					} catch (Exception e) {
						LogManager.e(TAG, "updateTemplete", e);
					}
				}
			});
		}
	}
	
	//判断类型是否需要被隐藏
	static void isTypeNeedHide(AlbumType aType, ArrayList<AlbumTheme>   themes){
		try {
			// A type stays untouched when its s_id equals any server theme id; otherwise it is
			// hidden and saved. isExistTheme sets show_state back to 1 if the theme returns.
			for(int i=0;i<themes.size();i++){
				AlbumTheme theme = themes.get(i);
				if(aType.s_id==theme.id){  //网络和本地都有的类型 要跳出
					return;
				}
			}
			
			aType.show_state = 0;
			YJLocal.getInstance().saveAlbumType(aType);
			
		} catch (Exception e) {
			LogManager.e(TAG, "updateTemplete", e);
		}
	}
	
	/*******************
	 * 判断模板是否已经存在
	 */
	private static void isTempleteExist(Template template, List<AlbumTemplete> albumTempletes,int show_order,int type_sid,int version) {
		try {
			// With no stored templates for the type, the server template is saved as new.
			if(albumTempletes==null||albumTempletes.size()==0){
				//不存在 直接保存
				saveAlbumTemplete(template, show_order, type_sid,version);
				return;
			}else{
				//模板存在数据库中
				
				//数据库模板信息
				for(int i=0;i<albumTempletes.size();i++){
					AlbumTemplete  albumTemplete = albumTempletes.get(i);
					
					//网络模板信息
					if(template.id==albumTemplete.s_id){
						//给模板赋值
						boolean ishavemodify = false;//是否有修改
						// A hidden template with downloadState 0 loses its partial _zip.temp file
						// and its database row and is saved again, which starts a fresh download
						// on Wi-Fi. A downloaded one retries the unzip if its .zip is still
						// present, and is otherwise just shown.
						if(albumTemplete.show_state!=1){
							//本地模板 需要显示，但是图片不存在，
							if(albumTemplete.downloadState==0){
								//重新下载
								String templeteFileName = "templete_file_"+albumTemplete.s_id;
								String templetefilePath = albumTemplete.getPath()+"/"+templeteFileName+"_zip.temp";
								File templeteFile = new File(templetefilePath);
								if(templeteFile.exists()){
									templeteFile.delete();
								}
								YJLocal.getInstance().delAlbumTempleteById(albumTemplete.id);
								saveAlbumTemplete(template, show_order, type_sid,version);
								return;
							}else{
								String templeteFileName = "templete_file_"+albumTemplete.s_id;
								String templetefilePath = albumTemplete.getPath()+"/"+templeteFileName+".zip";
								File templeteFile = new File(templetefilePath);
								if(templeteFile.exists())
									unzipFile(albumTemplete,version);
								else{
									albumTemplete.show_state=1;
									ishavemodify=true;
								}
							}
						}
						// The record is saved only when show_state or show_order changed.
						if(albumTemplete.show_order!=show_order){
							albumTemplete.show_order=show_order;
							ishavemodify=true;
						}
						if(ishavemodify){
							YJLocal.getInstance().saveAlbumTemplete(albumTemplete);
						}
						// Only the first stored template with a matching s_id is handled.
						return;
					}
				}
				//数据库中没有该模板 保存
				saveAlbumTemplete(template, show_order, type_sid,version);
			}
		} catch (Exception e) {
			LogManager.e(TAG, "updateTemplete", e);
		}
	}
	
	/**
	 * Hides a stored template whose s_id matches no template the server lists for its type; a
	 * match returns without saving.
	 */
	private static void isTempleteNeedHide(AlbumTemplete albumTemplete,ArrayList<Template>  listTemplete){
		try {
			for(int i=0; i<listTemplete.size(); i++){
				Template template = listTemplete.get(i);
				if(template.id==albumTemplete.s_id){
					return;
				}
			}
			albumTemplete.show_state =0;
			YJLocal.getInstance().saveAlbumTemplete(albumTemplete);
		} catch (Exception e) {
			LogManager.e(TAG, "updateTemplete", e);
		}
	}
	/*******************
	 * 该类型是否在数据库中存在
	 */
	static boolean isExistTheme(AlbumTheme albumTheme,List<AlbumType> albumTypes,int show_order,int version) {
		try {
			ArrayList<Template>   listTemplate=  albumTheme.template;
			for(int i=0;i<albumTypes.size();i++){
				AlbumType type = albumTypes.get(i);
				// Types match server themes by s_id against theme id. A match is shown again and
				// reordered, and only written back if either field changed.
				if(type.s_id==albumTheme.id){
					boolean ishavemodify=false;
					if(type.show_state!=1){
						type.show_state=1;
						ishavemodify=true;
					}
					if(type.show_order!=show_order){
						type.show_order=show_order;
						ishavemodify=true;
					}
					if(ishavemodify){
						YJLocal.getInstance().saveAlbumType(type);
					}
					// Read once before the loop, so templates saved as new inside isTempleteExist
					// are not in this list and cannot be hidden by the pass below.
					List<AlbumTemplete> tempLeteList = YJLocal.getInstance().getAlbumTempletesByTypeSid(type.s_id);
					System.out.println(" albumType.s_id "+type.s_id);
					// Each template's position j in the server list becomes its show_order.
					for(int j=0;j<listTemplate.size();j++){
						Template template = listTemplate.get(j);
						isTempleteExist(template,tempLeteList,j,type.s_id,version);
					}
					
					for(int m=0;m<tempLeteList.size();m++){
						AlbumTemplete  aTemplete = tempLeteList.get(m);
						isTempleteNeedHide(aTemplete, listTemplate); 
					}
					
					return true;
				}
			}
			//添加类型到数据库
			DataProvider.getInstance().getBitmap(albumTheme.logo, 1, true,0,0,null);
			AlbumType albumType = AlbumTools.getAlbumType(albumTheme.name,albumTheme.id,albumTheme.logo,show_order);
			YJLocal.getInstance().saveAlbumType(albumType);
			// Re-reads the saved type by its createDate so the templates below use the stored
			// record's s_id.
			albumType= YJLocal.getInstance().getAlbumTypeByCreateTime(albumType.createDate);
			for(int i=0;i<listTemplate.size();i++){
				Template template = listTemplate.get(i);
				saveAlbumTemplete(template, i, albumType.s_id,version);
			}
		} catch (Exception e) {
			LogManager.e(TAG, "updateTemplete", e);
		}
		// false is returned both for a newly created type and after an exception; updateTemplete
		// ignores the result.
		return false;
	}
	
	private static AlbumTemplete saveAlbumTemplete(Template template,int show_order,int type_sid,int version){
		AlbumTemplete albumTemplete = null;
		try {
			//给模板实体类赋值
			albumTemplete = new AlbumTemplete();
			// The millisecond timestamp string doubles as the key used to reload the stored record
			// below.
			albumTemplete.createDate = System.currentTimeMillis()+"";
			albumTemplete.name = template.name;
			albumTemplete.path = "";
			albumTemplete.s_id = template.id;
			albumTemplete.show_order = show_order;
			// Templates of type 2 are shown and marked downloaded at once and never downloaded;
			// every other type stays hidden with downloadState 0 until its zip is unpacked.
			if(template.type==2){
				//离线包模板默认都显示
				albumTemplete.show_state =1;
				albumTemplete.downloadState=1;
			}else{
				albumTemplete.show_state =0;
				albumTemplete.downloadState=0;
			}
			
			albumTemplete.templete_icon = "";
			albumTemplete.templete_icon_url = "";
			// Falls back to white text when the server gives no normal style or no font colour.
			if(template.normal!=null&&template.normal.font_color!=null){
				albumTemplete.text_color = template.normal.font_color;
			}else{
				albumTemplete.text_color = "#FFFFFF";
			}
			albumTemplete.type_sid = type_sid;
			albumTemplete.download_url=template.download_url;
			
			YJLocal.getInstance().saveAlbumTemplete(albumTemplete);
			albumTemplete = YJLocal.getInstance().getAlbumTempleteByCreateTime(albumTemplete.createDate);
			
			if(template.type!=2){
				//开始下载模板文件 只有在wifi的情况下进行
				downloadTemplete(albumTemplete,version);
			}
		} catch (Exception e) {
			LogManager.e(TAG, "updateTemplete", e);
			// Returns null on failure, while the record may already have been saved.
			return null;
		}
		return albumTemplete;
	}
	
	/**
	 * Root under which each template gets mFilePath/type_file_<type_sid>/templete_file_<s_id>.
	 */
	public static String mFilePath = APPConstant.mImgDir +"/typeFiles";
	private static void downloadTemplete(AlbumTemplete albumTemplete,int version){
		try {
			// Without Wi-Fi nothing happens, so the template stays hidden with downloadState 0;
			// the next update run deletes and recreates it, which retries the download.
			if(NetTools.isWifi()){
				if(albumTemplete!=null){
					//创建文件父目录
					File 	mRootFile = new File(mFilePath);
					// Each directory level is created if missing; if creation fails, the method
					// stops without logging.
					if(mRootFile.exists()|| mRootFile.mkdirs()){
						//创建该类型的文件夹
						String mTypeFileName = "type_file_"+albumTemplete.type_sid;
						String mTypeFilePath = mFilePath +"/"+mTypeFileName;
						File mTypeFile = new File(mTypeFilePath);
						if(mTypeFile.exists()|| mTypeFile.mkdirs()){
							//创建该模板的类型的父目录
							String templeteFileName = "templete_file_"+albumTemplete.s_id;
							String templetefilePath = mTypeFilePath+"/"+templeteFileName;
							File templeteFile = new File(templetefilePath);
							if(templeteFile.exists()|| templeteFile.mkdirs()){
								// path is set only on this object; DownloadListener holds the same
								// object and stores it when it saves.
								albumTemplete.path = templetefilePath;
								DownloadTaskInfo taskInfo = new DownloadTaskInfo();
								taskInfo.setDownUrl(albumTemplete.download_url);
								// These names are the same ones that isTempleteExist and unzipFile
								// look for: <name>.zip when done, <name>_zip.temp while
								// downloading.
								taskInfo.setFileName(templeteFileName+".zip");
								taskInfo.setTemporaryName(templeteFileName+"_zip.temp");
								taskInfo.setSavePath(templetefilePath);
								DownUpManager.getInstance("download").addTask(taskInfo, new DownloadListener
										(albumTemplete,version));
								DownUpManager.getInstance("download").startTask(taskInfo.getDownUrl());
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LogManager.e(TAG, "updateTemplete", e);
		}
	}
	
	/**
	 * Holds the template object and the target version so that download callbacks can update that
	 * record and pass the version on to the unzip step.
	 */
	public static class DownloadListener implements ITaskStateChangeListener{

		private AlbumTemplete albumTemplete=null;
		private int version;
		
		public DownloadListener(AlbumTemplete albumTemplete,int version){
			this.albumTemplete = albumTemplete;
			this.version = version;
		}
		
		@Override
		public void updateDatabase(long fileSize) {
			// The file size is stored only the first time it is reported, while the stored size is
			// still 0.
			if(albumTemplete.getFileSize()==0){
				albumTemplete.fileSize = fileSize;
				YJLocal.getInstance().saveAlbumTemplete(albumTemplete);
			}
		}
		
		@Override
		public void onProgressUpdate(long progress) {
			
		}
		
		@Override
		public void OnTaskStateChanged(int currentState) {
			//下载完成
			if(currentState== 64){
				try {
					albumTemplete.downloadState=1;
					YJLocal.getInstance().saveAlbumTemplete(albumTemplete);
					
					unzipFile(albumTemplete,version);
				} catch (Exception e) {
					LogManager.e(TAG, "updateTemplete", e);
				}
			}
		}
	};

	static void unzipFile(AlbumTemplete albumTemplete,int version){
		try {
			String templeteFileName = "templete_file_"+albumTemplete.s_id;
			// Reads <path>/templete_file_<s_id>.zip and extracts it into the same directory.
			String templetefilePath = albumTemplete.getPath()+"/"+templeteFileName+".zip";
			UNZipFileTask unzTask = new UNZipFileTask(templetefilePath,albumTemplete.getPath(),true);
			unzTask.setFileOperateListener(new FileOperateListener(albumTemplete,version));
			unzTask.doSomeThing();
		} catch (Exception e) {
			LogManager.e(TAG, "updateTemplete", e);
		}
	}
	public static class FileOperateListener implements OnFileOperateListener{

		private AlbumTemplete albumTemplete=null;
		private int version;
		public FileOperateListener(AlbumTemplete albumTemplete,int version){
			this.albumTemplete = albumTemplete;
			this.version = version;
		}
		
		@Override
		public void OnResult(String filePath, Object obj) {
			try {
				// A result other than 1 leaves the template hidden and the version unchanged.
				int result = (Integer) obj;
				if(result==1){
					//解压下载成功
					if(albumTemplete.getPath()!=null){
						File filePatent = new File(albumTemplete.getPath());
						if(filePatent.exists()){
							//模板解压下载成功 可以显示所有模板 重命名文件名称
							if(filePatent.isDirectory()){
								File[] allSubFiles = filePatent.listFiles();
								// Each entry in the template directory loses everything from its
								// path's last dot, so ".../bg.png" becomes ".../bg". An entry with
								// no dot anywhere in its path makes substring throw, and the catch
								// below then skips the remaining files and the show step.
								for(int i=0;i<allSubFiles.length;i++){
									String allSubFilePath = allSubFiles[i].getAbsolutePath();
									
									String newFileName =allSubFilePath.substring(0,allSubFilePath.lastIndexOf("."));
									FileManager.reNameFile(allSubFilePath, newFileName);
								}
							}
							//模块文件解压缩完成 可显示
							albumTemplete.show_state=1;
							YJLocal.getInstance().saveAlbumTemplete(albumTemplete);
							// Recording the version here stops updateTemplete from fetching this
							// version again.
							MyConfig.setNormalValue(TEMPLETE_VERSION, version);
						}
					}
				}
			} catch (Exception e) {
				LogManager.e(TAG, "updateTemplete", e);
			}
		}
	};
	
	/************************************************************************************
	 * 主题数据更新
	 * @param tags
	 **************************************************************************************/
	public static void updateTagInfo(List<TagInfo> tags){
		// A null or empty list does nothing.
		if(tags==null||tags.size()==0){
			return;
		}
		for(TagInfo info:tags){
			updateThemeContent(info);
		}
	}
	
	private static void updateThemeContent(TagInfo info) {
		// Type 1 syncs theme names and type 2 syncs descriptions, each requesting at most 100
		// items per call.
		getThemeContent(info,100,1,info.title_version,info.title_count);//同步主题名称
		getThemeContent(info,100,2,info.content_version,info.content_count);//同步主题描述
	}
	
	private static void getThemeContent(final TagInfo info, int limit, final int type,
			int version, int count) {
		try {
			int index=0;
			// Progress is kept per tag id and type; without a stored state, paging starts at 0.
			ThemeState themeState = YJLocal.getInstance().getThemeState(info.id, type);
			if(themeState!=null){
				//判断版本号
				if(themeState.version<version){
					// 删除数据库记录
					if(type==2){
						YJLocal.getInstance().delDeses(info.name);
					}else{
						YJLocal.getInstance().delTypeNamesBySid(info.id);
					}
					//都更改为初始数据
					themeState.count=0;
					themeState.version=version;
					YJLocal.getInstance().saveThemeState(themeState);
				}
				index = themeState.count;
			}
			if(index<count){
				// Caps the page at what remains; for example, count 250 and index 200 trim the
				// limit from 100 to 50. Each call requests one page, and the next call resumes
				// from the count that saveThemeData stores.
				if(index+limit>count){
					limit = count-index;
				}
				// The tag name is URL-encoded as UTF-8 before it goes into the query.
				String url = URLFactory.getThemeContentUrl(type, URLEncoder.encode(info.name, "UTF-8"), index, limit);
				LogManager.d(TAG, "url="+url);
				DataProvider.getInstance().getData(url, false, new DataListener() {
					
					@Override
					public void onNoData(int state) {
						LogManager.d(TAG, "state="+state);
					}
					
					@Override
					public void onDataReady(Object result) {
						LogManager.d(TAG, "result-->"+result);
						ThemeContentData data = new Gson().fromJson(result.toString(), ThemeContentData.class);
						if(data!=null&&data.error_code.equals("0")){
							if(data.data!=null&&!data.data.equals("")){
								
								ArrayList<Theme> themes = data.data;
								if(themes.size()==0){
									return;
								}
								saveThemeData(themes,type,info);
							}
						}		
					}
				});
			}
		} catch (Exception e) {
			LogManager.e(TAG, "getThemeContent", e);
		}
	}
	
	public static void saveThemeData(ArrayList<Theme> themes,final int type,final TagInfo info){
		try {
			SaveThemeTask task = new SaveThemeTask(themes, type,info.id,info.name);
			task.setListener(new IDbListener() {
				
				@Override
				public void onResult(Object obj) {
					// obj is the number of rows SaveThemeTask saved; the first page creates the
					// state, and later pages add to its count.
					if(obj!=null){
						int savesCount = (Integer) obj;
						long timeMillis = System.currentTimeMillis();
						ThemeState themeState = YJLocal.getInstance().getThemeState(info.id, type);
						if(themeState==null){
							themeState = new ThemeState();
							themeState.count = savesCount;
							themeState.createDate = timeMillis+"";
							themeState.sid=info.id;
							themeState.themeName=info.name;
							themeState.type=type;
						}else{
							themeState.count+=savesCount;
						}
						YJLocal.getInstance().saveThemeState(themeState);
					}
				}
			});
			// The save runs through MyAsyncTaskHandler, so ThemeState is updated only when the
			// task reports back.
			MyAsyncTaskHandler.execute("LocalFileTask", task);
		} catch (Exception e) {
			LogManager.e(TAG, "updateTemplete", e);
		}
	}
}
