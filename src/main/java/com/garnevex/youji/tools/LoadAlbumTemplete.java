/*
 * Seeds album types and their templates from app resources into local storage, and copies each
 * template's asset files into a folder tree under the image directory. loadAlbumTypes decides
 * whether a full rebuild is needed: no stored types, a missing root folder, or an empty root
 * folder. Otherwise it defers to checkLocalUpdate, which resets listed templates and reruns the
 * copy without wiping the folder. Both paths share the singleton's mFilePath and delOldFile, which
 * the background ImageAsyncTask reads when it runs. ImageAsyncTask then broadcasts
 * "action.album.load.end" on the main thread.
 */
package com.garnevex.youji.tools;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumTemplete;
import com.garnevex.youji.local.bean.AlbumType;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

public class LoadAlbumTemplete {
    private static final String TAG = "LoadAlbumTemplete";
    private static final LoadAlbumTemplete instance = new LoadAlbumTemplete();
    String mFilePath = APPConstant.mImgDir + "/typeFiles";
    /**
     * Read by the task to decide whether to wipe the root folder first; only checkLocalUpdate sets
     * it to false, and no shown code sets it back, so later runs in the same process keep existing
     * files.
     */
    boolean delOldFile = true;

    private LoadAlbumTemplete() {
    }

    public static LoadAlbumTemplete getInstance() {
        return instance;
    }

    public void loadAlbumTypes() {
        try {
            List<AlbumType> albumTypes = YJLocal.getInstance().getAlbumTypes();
            // With no stored types there are no records to delete, so the task is started
            // directly.
            if (albumTypes == null || albumTypes.size() == 0) {
                ImageAsyncTask task = new ImageAsyncTask(this);
                task.execute();
                LogManager.d(TAG, "loadAlbums------");
            } else {
                File file = new File(mFilePath);
                // Records exist but their files are gone, so the records are dropped first and the
                // task's saved records replace them rather than adding to them.
                if (!file.exists()) {
                    YJLocal.getInstance().delAlbumTypes();
                    ImageAsyncTask task = new ImageAsyncTask(this);
                    task.execute();
                    LogManager.d(TAG, "loadAlbums------ 1");
                } else {
                    File[] files = file.listFiles();
                    // listFiles returns null if the path is not a directory or cannot be read, so
                    // that case is treated like an empty folder.
                    if (files == null || files.length == 0) {
                        YJLocal.getInstance().delAlbumTypes();
                        ImageAsyncTask task = new ImageAsyncTask(this);
                        task.execute();
                        LogManager.d(TAG, "loadAlbums------ 2");
                    } else {
                       // Both records and files are present, so only the per-template update check
                       // runs.
                       checkLocalUpdate();
                    }
                }
            }
        } catch (Exception e) {
            LogManager.e(TAG, "loadAlbums", e);
        }
    }

    public void checkLocalUpdate() {
        int[] typeIds = YoujiApplication.mApplication.getResources().getIntArray(R.array.updateTypeIds);
        boolean isNeeUpdate = false;
        for (int i = 0; i < typeIds.length; i++) {
            int typeId = typeIds[i];
            AlbumTemplete albumTempleteBySid = YJLocal.getInstance().getAlbumTempleteBySid(typeId);
            // Only templates whose show_state is 1 are reset to 0 and saved, so a later call finds
            // them at 0 and does not trigger again. For example, with updateTypeIds {3, 7} where
            // only template 3 has show_state 1, only 3 is saved and the task runs once.
            if(albumTempleteBySid != null && albumTempleteBySid.show_state == 1) {
                albumTempleteBySid.show_state = 0;
                YJLocal.getInstance().saveAlbumTemplete(albumTempleteBySid);
                isNeeUpdate = true;
            }
        }
        if(isNeeUpdate) {
            // Keeps the existing folder, so the task overwrites files in place; it still saves a
            // type and a template record for every entry again.
            delOldFile = false;
            ImageAsyncTask task = new ImageAsyncTask(this);
            task.execute();
        }
    }

    /**
     * Static nested task that reaches the singleton through an explicit reference and reads its
     * fields on the background thread when it runs.
     */
    static class ImageAsyncTask extends AsyncTask<Void, Void, Object> {
        final LoadAlbumTemplete loader;

        ImageAsyncTask(LoadAlbumTemplete loader) {
            super();
            this.loader = loader;
        }

        @Override
        protected Object doInBackground(Void... params) {
            RandomAccessFile raf = null;
            try {
                // These arrays are parallel and indexed by i, so templeteIds, typeNames and
                // templeteNames need at least as many entries as typeIds. A shorter array throws,
                // the catch below ends the whole run, and the earlier types stay half-built.
                // typeFileNames is indexed separately by j.
                int[] typeIds = YoujiApplication.mApplication.getResources().getIntArray(R.array.albumTypeIds);
                int[] templeteIds = YoujiApplication.mApplication.getResources().getIntArray(R.array.albumTempleteIds);
                String[] typeNames = YoujiApplication.mApplication.getResources().getStringArray(R.array.albumTypes);
                String[] templeteNames = YoujiApplication.mApplication.getResources().getStringArray(R.array.albumTempletes);
                String[] typeFileNames = YoujiApplication.mApplication.getResources().getStringArray(R.array.templeteFiles);
                if(loader.delOldFile) {
                    File oldfile = new File(loader.mFilePath);
                    if (oldfile.exists()) {
                        delDir(oldfile);
                    }
                }
                File startFile = new File(loader.mFilePath);
                if (!startFile.exists()) {
                    // Returning null here still lets onPostExecute run, so the end broadcast goes
                    // out even when nothing was created.
                    if (!startFile.mkdirs()) {
                        return null;
                    }
                }
                AssetManager assetManager = YoujiApplication.mApplication.getAssets();

                for (int i = 0; i < typeIds.length; i++) {
                    // Example: typeIds[i] = 16 and templeteIds[i] = 5 give
                    // <mFilePath>/type_file_16/templete_file_5.
                    String typeFileName = "type_file_" + typeIds[i];
                    String typeFileStr = loader.mFilePath + "/" + typeFileName;
                    File typeFile = new File(typeFileStr);
                    if (!typeFile.exists()) {
                        if (!typeFile.mkdirs()) {
                            return null;
                        }
                    }
                    AlbumType albumType = AlbumTools.getDefaultAlbumType(typeNames[i], typeFileStr, typeIds[i], "");
                    LogManager.d(TAG, "albumType.name-------->" + albumType.name);
                    YJLocal.getInstance().saveAlbumType(albumType);
                    albumType = YJLocal.getInstance().getAlbumTypeByCreateTime(albumType.createDate);
                    String albumTemFileName = "templete_file_" + templeteIds[i];
                    String albumTemFileStr = typeFileStr + "/" + albumTemFileName;
                    File file = new File(albumTemFileStr);
                    if (!file.exists()) {
                        if (!file.mkdirs()) {
                            return null;
                        }
                    }
                    AlbumTemplete albumTemplete = AlbumTools.getDefaultTemplete(typeNames[i], albumTemFileStr, templeteIds[i], typeIds[i], templeteNames[i]);
                    YJLocal.getInstance().saveAlbumTemplete(albumTemplete);

                    // Every template gets the same list of file names, read from the asset folder
                    // named after the type (type_files/type_file_<typeId>/<name>).
                    for (int j = 0; j < typeFileNames.length; j++) {
                        //时钟模板(类型16)的中心图不复制
                        if(!(typeIds[i] == 16 && (typeFileNames[j].equals("clock_center_icon")))) {
                            InputStream is = assetManager.open("type_files/" + typeFileName + "/" + typeFileNames[j]);
                            String fileStr = albumTemFileStr + "/" + typeFileNames[j];
                            file = new File(fileStr);
                            // An existing file is deleted and recreated empty, so a shorter new
                            // copy leaves no trailing bytes from the old one.
                            if (!file.exists()) {
                                if (!file.createNewFile()) {
                                    return null;
                                }
                            } else {
                                file.delete();
                                if (!file.createNewFile()) {
                                    return null;
                                }
                            }
                            raf = new RandomAccessFile(file, "rw");
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            long skip = 0;
                            // Seeking to the running total makes this a plain sequential copy; a
                            // 2500-byte asset is written as 1024, 1024 and 452 bytes at offsets 0,
                            // 1024 and 2048.
                            while ((len = is.read(buffer)) != -1) {
                                raf.seek(skip);
                                raf.write(buffer, 0, len);
                                skip += len;
                            }
                            is.close();
                            raf.close();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure ends the whole load at that point, keeping whatever folders, records
                // and files were already made.
                LogManager.e(TAG, "loadImg", e);
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (Exception e) {
                        LogManager.e(TAG, "loadImg", e);
                    }
                }
            }
            return null;
        }

        /**
         * Recurses into subdirectories and deletes files before their directory, because
         * File.delete does not remove a non-empty directory.
         */
        public void delDir(File dir) {
            if (dir.isDirectory()) {
                //目录
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        delDir(files[i]);
                    } else if (files[i].isFile()) {
                        String name = files[i].getAbsolutePath();
                        System.out.println("delDir  name----------->" + name);
                        files[i].delete();
                    }
                }
                //其下的文件都删除
                dir.delete();
            } else {
                //文件
                dir.delete();
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread after doInBackground whatever its outcome, so receivers of
            // the broadcast cannot tell success from failure.
            super.onPostExecute(result);
            try {
                Intent intent = new Intent("action.album.load.end");
                YoujiApplication.mApplication.sendBroadcast(intent);
            } catch (Exception e) {
                LogManager.e(TAG, "onPostExecute", e);
            }
        }
    }
}
