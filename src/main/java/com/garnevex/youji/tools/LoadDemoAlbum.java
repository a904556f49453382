/*
 * Installs a demo album from bundled assets: each picture named in the demoFiles resource is
 * copied from assets/demo_pic into mFilePath. A PictureInfo is then built from that picture's EXIF
 * data and saved. The first picture creates the album record, and every later picture is linked to
 * that album's id. loadAlbums starts the background task when no resource album exists, when the
 * folder is missing, or when the folder is empty or the first album's cover is null or ends in
 * ".jpg". In the last two cases the old records are removed first. When the task ends it sends the
 * same "action.album.load.end" broadcast as the template loader.
 */
package com.garnevex.youji.tools;

import android.content.Intent;
import android.content.res.AssetManager;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.DateTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * 载入资源包的图片
 */
public class LoadDemoAlbum {
    private static final String TAG = "LoadDemoAlbum";
    private static final LoadDemoAlbum instance = new LoadDemoAlbum();
    String mFilePath = APPConstant.mImgDir + "/demoPic";
    /**
     * EXIF DateTime layout; the fallback time is formatted with it so stored dates match those
     * read from EXIF.
     */
    private static final String FORMAT = "yyyy:MM:dd HH:mm:ss";

    private LoadDemoAlbum() {
    }

    public static LoadDemoAlbum getInstance() {
        return instance;
    }

    public void loadAlbums() {
        try {
            // The argument 1 matches the isRes value the task writes on the album it creates.
            List<AlbumInfo> albums = YJLocal.getInstance().getAlbumByRes(1);
            if (albums == null || albums.size() == 0) {
                ImageAsyncTask task = new ImageAsyncTask(this);
                task.execute();
                LogManager.d(TAG, "loadAlbums------");
            } else {
                File file = new File(mFilePath);
                if (!file.exists()) {
                    YJLocal.getInstance().delDemoAlbum();
                    ImageAsyncTask task = new ImageAsyncTask(this);
                    task.execute();
                    LogManager.d(TAG, "loadAlbums------");
                } else {
                    AlbumInfo albumInfo = albums.get(0);
                    File[] files = file.listFiles();
                    // Example: a cover path ending in "a.jpg" triggers a delete and rebuild, while
                    // one ending in "a.png" with a non-empty folder leaves everything as it is; no
                    // other branch acts.
                    if (files == null || files.length == 0 || albumInfo == null || albumInfo.getFace() == null || albumInfo.getFace().endsWith(".jpg")) {
                        // Pictures and the demo album record are both removed before the rebuild
                        // so the new task does not add to them.
                        YJLocal.getInstance().delPictureByAlbum(albumInfo.id);
                        YJLocal.getInstance().delDemoAlbum();
                        ImageAsyncTask task = new ImageAsyncTask(this);
                        task.execute();
                        LogManager.d(TAG, "loadAlbums------");
                    }
                }
            }
        } catch (Exception e) {
            LogManager.e(TAG, "loadAlbums", e);
        }
    }

    static class ImageAsyncTask extends AsyncTask<Void, Void, Object> {
        final LoadDemoAlbum loader;
        /**
         * Set when the first picture (i == 0) creates the album and reused for every later picture
         * of the same run; it stays -1 if that creation or lookup fails.
         */
        int albumId = -1;

        ImageAsyncTask(LoadDemoAlbum loader) {
            super();
            this.loader = loader;
        }

        @Override
        protected Object doInBackground(Void... params) {
            RandomAccessFile raf = null;
            InputStream is = null;
            try {
                //先删除本地所有 demo图片
                File oldFiles = new File(loader.mFilePath);
                if (oldFiles.exists()) {
                    File[] files = oldFiles.listFiles();
                    for (File file : files) {
                        file.delete();
                    }
                }
                AssetManager assetManager = YoujiApplication.mApplication.getAssets();
                String[] demoFiles = YoujiApplication.mApplication.getResources().getStringArray(R.array.demoFiles);
                // Parallel to demoFiles by index, so it needs at least as many entries; a shorter
                // array throws and ends the run.
                String[] picDes = YoujiApplication.mApplication.getResources().getStringArray(R.array.demoPicDes);
                for (int i = 0; i < demoFiles.length; i++) {
                    is = assetManager.open("demo_pic/" + demoFiles[i]);
                    LogManager.d(TAG, "" + demoFiles[i]);
                    File file = new File(loader.mFilePath);
                    if (!file.exists()) {
                        if (!file.mkdirs()) {
                            return null;
                        }
                    }
                    file = new File(loader.mFilePath + "/" + demoFiles[i]);
                    if (!file.exists()) {
                        if (!file.createNewFile()) {
                            return null;
                        }
                    } else {
                        // An existing copy is deleted and recreated empty so no bytes from an
                        // older file remain.
                        file.delete();
                        if (!file.createNewFile()) {
                            return null;
                        }
                    }
                    raf = new RandomAccessFile(file, "rw");
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    long skip = 0;
                    // Same sequential copy as the template loader: a 2500-byte picture is written
                    // at offsets 0, 1024 and 2048.
                    while ((len = is.read(buffer)) != -1) {
                        raf.seek(skip);
                        raf.write(buffer, 0, len);
                        skip += len;
                    }
                    // Called before raf is closed; RandomAccessFile writes go straight to the
                    // file, so ExifInterface can already read the copied bytes.
                    createAlbum(i, loader.mFilePath + "/" + demoFiles[i], picDes[i], demoFiles.length);
                    is.close();
                    raf.close();
                }
            } catch (Exception e) {
                LogManager.e(TAG, "loadImg", e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        LogManager.e(TAG, "loadImg", e);
                    }
                }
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
         * Reads EXIF from the copied file, fills a PictureInfo and saves it; picCount is only used
         * when the first picture creates the album.
         */
        private void createAlbum(int i, String path, String des, int picCount) {
            try {
                // Current time in EXIF layout, used below when the picture has no usable DateTime
                // tag.
                String dateTime1 = DateTools.transTimeInMillisToString(System.currentTimeMillis(),FORMAT);
                ExifInterface exifInterface = new ExifInterface(path);
                int degree = 0;
                degree = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                String lat = null;
                String lng = null;
                float[] latLong = new float[2];
                // getLatLong returns false when the GPS tags are absent, leaving lat and lng null.
                if (exifInterface.getLatLong(latLong)) {
                    lat = String.valueOf(latLong[0]);
                    lng = String.valueOf(latLong[1]);
                }
                String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                int width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
                int height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
                LogManager.d(TAG, "path-->" + path + "  dateTime=" + dateTime + "  dateTime1=" + dateTime1 + "  width=" + width + "   height=" + height + " TAG_ORIENTATION=" + degree);

                PictureInfo info = new PictureInfo();
                info.setImage_id(-1);
                info.setPath(path);

                // A missing, empty or literal "null" EXIF date falls back to the current time.
                if (dateTime == null || dateTime.equals("") || dateTime.equals("null")) {
                    info.setDateTime(dateTime1);
                } else {
                    info.setDateTime(dateTime);
                }
                info.setLat(lat);
                info.setLng(lng);

                // For 90 or 270 degree rotation the stored size is swapped to match the upright
                // image; a 4000x3000 picture with ROTATE_90 is saved as width 3000, height 4000.
                if (degree == ExifInterface.ORIENTATION_ROTATE_90 || degree == ExifInterface.ORIENTATION_ROTATE_270) {
                    info.setWidth(height);
                    info.setHeight(width);
                } else {
                    info.setWidth(width);
                    info.setHeight(height);
                }
                info.setOrientation(degree);
                info.upload = 1;
                info.content_type = 3;
                info.des = des;

                // Only the first picture creates the album, so its path, date, content_type and
                // orientation become the album's cover values.
                if (i == 0) {
                    albumId = getAlbumInfoId(info, picCount);
                }
                info.albumId = albumId;
                YJLocal.getInstance().savePicture(info);
                LogManager.d(TAG, "dateTime-->" + dateTime + " width-->" + width);
            } catch (Exception e) {
                LogManager.e(TAG, "loadImg", e);
            }
        }

        private void updateAlbumInfo(PictureInfo info) {
            long now = System.currentTimeMillis();
            AlbumInfo albumInfo = YJLocal.getInstance().getAlbumByAlbumId(albumId);
            albumInfo.content_type = info.content_type;
            albumInfo.createDate = now + "";
            if (info.getDateTime() == null || info.getDateTime().equals("") || info.getDateTime().equals("null")) {
                albumInfo.date = DateTools.transTimeInMillisToString(now);
            } else {
                albumInfo.date = info.getDateTime();
            }
            albumInfo.face = info.getPath();
            albumInfo.name = YoujiApplication.mApplication.getResources().getString(R.string.demo_albumName);
            albumInfo.state = 2;
            albumInfo.travel_id = 0;
            albumInfo.travel_url = URLFactory.getDemoTravelUrl(YoujiApplication.mTravelId);
            albumInfo.music = 0;
            albumInfo.orientation = info.orientation;
            albumInfo.isRes = 1;
            YJLocal.getInstance().saveAlbum(albumInfo);
        }

        /**
         * Saves a new album with id -1, then reads it back by its millisecond createDate string to
         * learn the stored id; returns -1 if no match is found.
         */
        private int getAlbumInfoId(PictureInfo info, int picCount) {
            int id = -1;
            long now = System.currentTimeMillis();
            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.content_type = info.content_type;
            // Set to the number of demo files listed, not to the number of pictures actually
            // saved.
            albumInfo.count = picCount;
            albumInfo.createDate = now + "";
            if (info.getDateTime() == null || info.getDateTime().equals("") || info.getDateTime().equals("null")) {
                albumInfo.date = DateTools.transTimeInMillisToString(now);
            } else {
                albumInfo.date = info.getDateTime();
            }
            albumInfo.face = info.getPath();
            albumInfo.name = YoujiApplication.mApplication.getResources().getString(R.string.demo_albumName);
            albumInfo.state = 2;
            albumInfo.id = -1;
            albumInfo.travel_id = 0;
            albumInfo.travel_url = URLFactory.getDemoTravelUrl(YoujiApplication.mTravelId);
            albumInfo.music = 0;
            albumInfo.orientation = info.orientation;
            albumInfo.isRes = 1;
            YJLocal.getInstance().saveAlbum(albumInfo);
            albumInfo = YJLocal.getInstance().getAlbumByCreateDateTime(albumInfo.getCreateDate());
            if (albumInfo != null) {
                id = albumInfo.id;
            }
            return id;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread after the copy whatever its outcome, so receivers only learn
            // that the load ended.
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
