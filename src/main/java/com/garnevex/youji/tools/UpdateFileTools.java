/*
 * Keeps a local launch package folder in step with a ConductInfo from the caller, downloading and
 * unzipping a new package when needed. checkUpdate either reads the stored JSON record, and
 * ReadJson compares versions, or starts a fresh fetch. A fresh fetch runs as a chain:
 * prepareDownload resets show_count and clears the folder, createJsonFile records the info,
 * downloadFile queues the zip, DownloadListener unzips it, and FileUnZipListener stores
 * show_count. Each step moves on only when the previous callback reports 1. The steps share the
 * folder under mFilePath, the JSON record inside it, and the show_count config value.
 */
package com.garnevex.youji.tools;

import com.google.gson.Gson;
import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.download.DownUpManager;
import com.garnevex.common.download.itask.ITaskStateChangeListener;
import com.garnevex.common.download.task.DownloadTaskInfo;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.filetask.DelFileTask;
import com.garnevex.common.filetask.UNZipFileTask;
import com.garnevex.common.service.config.MyConfig;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.ConductInfo;

import java.io.File;

public class UpdateFileTools {
	static String TAG = "UpdateFileTools";
	/**
	 * Everything lives under this folder, so deleting it also removes the JSON record, and the
	 * next checkUpdate starts a fresh download.
	 */
	public static String mFilePath = APPConstant.mFileDir + "/launch_file";
	/**
	 * JSON copy of the ConductInfo the stored package came from; ReadJson compares its version
	 * with the incoming one.
	 */
	public static String mJsonPath = mFilePath + "/json_file";

	// 检查模板更新
	public static void checkUpdate(final ConductInfo info) {
		// Nothing happens unless there is a non-empty download URL and at least one conduct image.
		if (info == null || info.download_url == null || info.download_url.equals("")||info.conduct_images==null||info.conduct_images.size()==0)
			return;
		if((new File(mFilePath)).exists()){
			if((new File(mJsonPath)).exists()){
				// show_count is set only after a successful unzip and is cleared to 0 when a new
				// download is prepared. When it is 0, including the
				// default when unset, the stored package is dropped and fetched again. Any other
				// value compares versions first.
				int showCount=MyConfig.getNormalValue("show_count", 0, YoujiApplication.mApplication);
				if(showCount==0){
					// Deletes the whole folder recursively; the JSON record and the download
					// follow only if the callback result is 1.
					FileManager.delFile(mFilePath,true, new OnFileOperateListener() {						
						@Override
						public void OnResult(String path, Object result) {
							if (result==null) return;
							if(((Integer)result).intValue()==1){
								createJsonFile(info);
							}
						}
					});
				}else{
					
					// The version comparison happens in ReadJson once the file content is
					// delivered.
					FileManager.readFile(mJsonPath, new ReadJson(info));
				}
			}else{
				prepareDownload(info);
			}
		}else{
			prepareDownload(info);
		}
	}
	
	static void prepareDownload(final ConductInfo info){
		if (info == null || info.download_url == null)
			return;
		// Clearing show_count first means that if any later step fails, the next checkUpdate sees
		// 0 and fetches again instead of trusting a partial package.
		MyConfig.setNormalValue("show_count", 0, YoujiApplication.mApplication);
		if((new File(mFilePath)).exists()){
			FileManager.delFile(mFilePath,true, new OnFileOperateListener() {
				@Override
				public void OnResult(String path, Object result) {
					if (result==null) return;
					if(((Integer)result).intValue()==1){
						createJsonFile(info);
					}
				}
			});
		}else{
			createJsonFile(info);
		}
	}
	
	/**
	 * The record is written before the download starts, so the stored version names the package
	 * being fetched; downloadFile runs only on a result of 1.
	 */
	static void createJsonFile(final ConductInfo info) {
		try {
			Gson gson=new Gson();
			String jsonStr=gson.toJson(info);
			FileManager.createFile(mJsonPath,jsonStr.getBytes(), new OnFileOperateListener() {
				@Override
				public void OnResult(String path, Object result) {
					try {
						if(result==null) return;
						if(((Integer)result).intValue()==1){
							downloadFile(info);
						}
					} catch (Exception e) {
						LogManager.e(TAG, "updateApp", e);
					}
				}
			});
		} catch (Exception e) {
			LogManager.e(TAG, "updateApp", e);
		}
	}

	/**
	 * For version 3 the zip is saved as launch_file_3.zip, and as launch_file_3_zip.temp while in
	 * progress. unzipFile rebuilds the same name from info.version, so the two must match.
	 */
	static void downloadFile(final ConductInfo info) {
		try {
			DownloadTaskInfo dltask = new DownloadTaskInfo();
			dltask.setDownUrl(info.download_url);
			dltask.setFileName("launch_file_" + info.version
					+ ".zip");
			dltask.setTemporaryName("launch_file_" + info.version
					+ "_zip.temp");
			dltask.setSavePath(mFilePath);
			// The listener is registered with the task before startTask, which looks the task up
			// by its download URL.
			DownUpManager.getInstance("download").addTask(
					dltask, new DownloadListener(info));
			DownUpManager.getInstance("download").startTask(
					dltask.getDownUrl());
		} catch (Exception e) {
			LogManager.e(TAG, "updateApp", e);
		}
	}
	
	/**
	 * Removes the folder directly through DelFileTask, with no result callback.
	 */
	static void delFile() {
		DelFileTask delTask = new DelFileTask(mFilePath, true);
		File file = new File(mFilePath);
		delTask.delDir(file);
	}

	static void unzipFile(final ConductInfo info) {
		try {
			String zipName = "launch_file_" + info.version + ".zip";
			String zipPath = mFilePath + "/" + zipName;
			String updatePath = mFilePath;

			// Extracts into mFilePath itself, next to the zip and json_file.
			UNZipFileTask task = new UNZipFileTask(zipPath, updatePath, true);
			task.setFileOperateListener(new FileUnZipListener(info));
			task.doSomeThing();

		} catch (Exception e) {
			LogManager.e(TAG, "updateTemplete", e);
		}
	}

	/**
	 * 下载任务监听
	 */
	public static class DownloadListener implements ITaskStateChangeListener {
		
		private ConductInfo conduct_info=null;
		
		public DownloadListener(ConductInfo conduct_info){
			this.conduct_info=conduct_info;
		}

		@Override
		public void onProgressUpdate(long arg0) {
		}

		@Override
		public void OnTaskStateChanged(int state) {
			// State 64 starts the unzip. States 32 and 128 delete the folder, so the next check
			// fetches again. State 8 and any other state leave the folder as it is.
			switch (state) {
			case 64:// 下载完成
				try {
					UpdateFileTools.unzipFile(conduct_info);
				} catch (Exception e) {
					UpdateFileTools.delFile();
					LogManager.e(UpdateFileTools.TAG, "updateTemplete", e);
				}
				break;

			case 8:
				break;

			case 32:
				UpdateFileTools.delFile();
				break;

			case 128:
				UpdateFileTools.delFile();

				break;
			}
		}

		@Override
		public void updateDatabase(long arg0) {

		}

	}

	static class FileUnZipListener implements OnFileOperateListener{
		
		private ConductInfo conduct_info=null;
		
		public FileUnZipListener(ConductInfo conduct_info){
			this.conduct_info=conduct_info;
		}

		@Override
		public void OnResult(String path, Object result) {
			try {
				// A null or non-Integer result throws and is only logged, which leaves show_count
				// at 0.
				boolean res=((Integer)result).intValue()==1?true:false;
				if(!res){
					// After a failed unzip the folder goes, and show_count stays 0 from
					// prepareDownload, so the package is fetched again.
					FileManager.delFile(UpdateFileTools.mFilePath, null);
				}else{
					// If the incoming show_count is 0, the next checkUpdate deletes this package
					// and downloads it again.
					MyConfig.setNormalValue("show_count", conduct_info.show_count, YoujiApplication.mApplication);
					MyConfig.setNormalValue("KEY_SHWO_GUIDANCE", 0, YoujiApplication.mApplication);
				}
			} catch (Exception e) {
				LogManager.e(UpdateFileTools.TAG, "updateTemplete", e);
			}
		}

	}

	static class ReadJson implements OnFileOperateListener{
		
		private ConductInfo conduct_info=null;
		
		public ReadJson(ConductInfo conduct_info){
			this.conduct_info=conduct_info;
		}

		@Override
		public void OnResult(String path, Object result) {
			try {
				if(result==null) return;
				// Empty content gives nothing to compare, so no download is started.
				if(result.equals("")) return;
				LogManager.d(UpdateFileTools.TAG, "result--->"+result);
				Gson gson = new Gson();
				ConductInfo info = gson.fromJson(result.toString(), ConductInfo.class);
				if(info!=null){
					// conduct_info is the incoming info. For example, stored version 2 and
					// incoming 3 start prepareDownload, while an equal or lower version keeps the
					// current package.
					if(conduct_info.version>info.version){
						UpdateFileTools.prepareDownload(conduct_info);
					}
				}
			} catch (Exception e) {
				LogManager.e(UpdateFileTools.TAG, "updateApp",e);
			}
		}
	}

}
