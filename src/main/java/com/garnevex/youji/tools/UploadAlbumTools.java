/*
 * Uploads the album's pictures that are not yet marked uploaded, one bitmap request per picture,
 * and reports the outcome to registered listeners. Building an instance registers it with
 * UploadAlbum. uploadBitmap checks the input, the Wi‑Fi restriction and the cancel flag; for album
 * type 0 it runs UpdateAlbumTask in the background before beginUpload, and other types go straight
 * to beginUpload. beginUpload re-reads the pending pictures, works out countUploaded and posts the
 * requests, each answered by its own UploadBitmapListener. Those callbacks share countUploaded,
 * errorCount and mUploadState with onError and end in onUploadEnd, onProgress or onError on the
 * listeners.
 */
package com.garnevex.youji.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevex.common.DataProvider;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.db.task.DBTask.IDbListener;
import com.garnevex.common.net.RequestListener;
import com.garnevex.common.task.MyAsyncTaskHandler;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.common.tools.Network;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.PhotosJson;
import com.garnevex.youji.bean.PictureJson;
import com.garnevex.youji.bean.ResultUploadBmp;
import com.garnevex.youji.dbtask.UpdateAlbumTask;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 上传相册工具类
 */
public class UploadAlbumTools {

    private final static String TAG = "UploadAlbumTools";
    /**
     * Once setGowith is called, beginUpload sends type 5 instead of the type derived from the
     * album; nothing in this class switches it back.
     */
    private boolean isGowith;

    public UploadAlbumTools(AlbumInfo albumInfo) {
        super();
        mAlbumInfo = albumInfo;
        // Registers this instance with the UploadAlbum singleton; removeUploadAlbumTools, called
        // with the album id, drops it again when the album finishes.
        UploadAlbum.getInstance().setUploadAlbumTools(this);
    }

    public void setGowith() {
        this.isGowith = true;
    }

    public void removeListener(IUploadListener iUploadListener) {
        mIUploadListenerList.remove(iUploadListener);
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setListener(IUploadListener iUploadListener) {
        // A listener that is already registered is ignored, so each one receives each callback
        // once.
        if (!mIUploadListenerList.contains(iUploadListener)) {
            mIUploadListenerList.add(iUploadListener);
            LogManager.d(TAG, "setListener " + iUploadListener.hashCode()
                    + " size=" + mIUploadListenerList.size());
        } else {
            LogManager.d(TAG, "setListener 滤重");
        }
    }

    /**
     * Number of pictures already on the server for the current album; beginUpload sets it and each
     * successful response adds one, and it is compared with mAlbumInfo.count to detect the end.
     */
    int countUploaded = 0;
    AlbumInfo mAlbumInfo = null;
    List<IUploadListener> mIUploadListenerList = new ArrayList<UploadAlbumTools.IUploadListener>();

    public AlbumInfo getAlbumInfo() {
        return mAlbumInfo;
    }

    private int article_id = 0;
    /**
     * Once set it stays set: uploadBitmap returns at once and beginUpload stops posting, but
     * requests already posted still call back.
     */
    private boolean cancelUpload = false;

    public void cancelUpload() {
        cancelUpload = true;
    }

    /**
     * Loads all pictures of the album from local storage and passes them on; a null album or a
     * cancelled upload does nothing.
     */
    public void uploadBitmap(AlbumInfo albumInfo, boolean wifiUploadOnly) {
        if (albumInfo == null || cancelUpload) {
            return;
        }

        uploadBitmap(YJLocal.getInstance().getPictureByAlbum(albumInfo.id), albumInfo, wifiUploadOnly);
    }

    /**
     * Exposed through getUploadState; becomes IS_UPLOADING in beginUpload, UPLOAD_END when nothing
     * is pending or every picture succeeded, and NO_UPLOAD again after a reported failure.
     */
    UPLOAD_STATE mUploadState = UPLOAD_STATE.NO_UPLOAD;

    /**
     * 准备上传图片 1.如果仅wifi下上传，且当前网络不是wifi，就不上传
     *
     * @param pictureInfoList
     * @param albumInfo
     * @param wifiUploadOnly
     */
    public void uploadBitmap(final List<PictureInfo> pictureInfoList, final AlbumInfo albumInfo, final boolean wifiUploadOnly) {
        try {
            // 1.如果仅wifi下上传，且当前网络不是wifi，就不上传
            if (pictureInfoList == null || pictureInfoList.size() == 0
                    || (wifiUploadOnly && !NetTools.isWifi()) || cancelUpload) {
                return;
            }

            // The passed list only decides whether to go on; the pending set is read again from
            // storage by album id, so a non-empty list with nothing pending ends the upload
            // straight away.
            List<PictureInfo> needPictureInfoList = YJLocal.getInstance().getNoUploadPictureByAlbum(albumInfo.id);
            // 全部传完了
            if (needPictureInfoList == null || needPictureInfoList.size() == 0) {
                mUploadState = UPLOAD_STATE.UPLOAD_END;
                for (IUploadListener iUploadListener : mIUploadListenerList) {
                    iUploadListener.onUploadEnd(albumInfo);
                }
                UploadAlbum.getInstance().removeUploadAlbumTools(albumInfo.id);
                LogManager.d(TAG, "图片已经上传完毕 ");
                return;
            }
            LogManager.d(TAG, "before upadaeDb needPictureInfoList.size()-------->"
                    + needPictureInfoList.size());

            /**
             * 1.type为0时先修改数据库，更改图片状态 2.否则不需要修改数据库，直接上传
             */
            if (albumInfo.type == 0) {
                // For type 0 the database update must finish first, because beginUpload re-reads
                // the picture states it changes.
                updateDB(pictureInfoList, albumInfo, wifiUploadOnly);
            } else {
                beginUpload(albumInfo);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so in that case listeners receive no callback.
            LogManager.e(TAG, "", e);
        }

    }

    /**
     * Runs UpdateAlbumTask on the "LocalFileTask" handler and continues with beginUpload in its
     * result callback; the Wi‑Fi check is repeated there because the network may have changed
     * while the task ran.
     */
    public void updateDB(final List<PictureInfo> pictureInfoList,
                         final AlbumInfo albumInfo, final boolean wifiUploadOnly) {
        UpdateAlbumTask updateAlbumTask = new UpdateAlbumTask(pictureInfoList);
        updateAlbumTask.setListener(new IDbListener() {

            @Override
            public void onResult(Object o) {
                if (!wifiUploadOnly || NetTools.isWifi()) {
                    beginUpload(albumInfo);
                }
            }
        });

        MyAsyncTaskHandler.execute("LocalFileTask", updateAlbumTask);
    }

    // 开始做上传处理
    final void beginUpload(AlbumInfo albumInfo) {
        // Pending pictures are queried again, because the list given to uploadBitmap may include
        // pictures that are already uploaded.
        try {
            List<PictureInfo> needPictureInfoList = YJLocal.getInstance()
                    .getNoUploadPictureByAlbum(albumInfo.id);
            LogManager.d(TAG, "after upadaeDb needPictureInfoList.size()-------->"
                    + (needPictureInfoList == null ? 0 : needPictureInfoList.size()));
            // 如果需要传的图片都传完了，就结束这里的上传
            if (needPictureInfoList == null || needPictureInfoList.size() == 0) {
                mUploadState = UPLOAD_STATE.UPLOAD_END;
                for (IUploadListener iUploadListener : mIUploadListenerList) {
                    iUploadListener.onUploadEnd(albumInfo);
                }
                UploadAlbum.getInstance().removeUploadAlbumTools(albumInfo.id);
                LogManager.d(TAG, "图片已经上传完毕 ");
                return;
            }

            /**
             * 2.计算已上传的数量
             */
            countUploaded = albumInfo.count
                    - needPictureInfoList.size();

            LogManager.d(TAG, "beginUpload  countUploaded--->" + countUploaded
                    + "  pictureInfoList.size()-->" + albumInfo.count
                    + "  needPictureInfoList.size()-->"
                    + needPictureInfoList.size());
            // Example: album count 10 with 4 pending gives 6 already uploaded; 12 pending out of
            // 10 would give -2, which is clamped to 0.
            if (countUploaded < 0) {
                countUploaded = 0;
            }
            // Stored so that the response callbacks and onError compare against this album's
            // count.
            this.mAlbumInfo = albumInfo;
            mUploadState = UPLOAD_STATE.IS_UPLOADING;
            // 3.开始传
            int type = mAlbumInfo.type == 1 ? 1 : 2;
            // Type sent to the server: 1 for album type 1, 2 for any other type, and 5 when
            // isGowith is set.
            if (isGowith) {
                type = 5;
            }
            // Every pending picture is posted without waiting for earlier responses; completion is
            // counted as the responses arrive.
            for (int i = 0; i < needPictureInfoList.size(); i++) {
                final PictureInfo pictureInfo = needPictureInfoList.get(i);
                // A fresh code per picture goes both into the extra JSON and into postBitmapDate,
                // so the two carry the same value.
                String code = getCode();
                String url = URLFactory.getUploadBitmapUrl();
                StringBuilder builder = new StringBuilder();
                builder.append("&").append("type=").append(type);
                // article_id is sent only for album type 1 and stays 0 unless setArticle_id was
                // called.
                if (mAlbumInfo.type == 1) {
                    builder.append("&").append("article_id=")
                            .append(article_id);
                }
                builder.append("&").append("from=").append(3);
                // URLEncoder produces form encoding, which turns spaces into "+"; replacing "+"
                // with "%20" turns "a b" into "a%20b". A literal "+" in the JSON is already
                // encoded as "%2B", so the replace does not touch it.
                builder.append("&").append("extra=")
                        .append(URLEncoder.encode(new Gson().toJson(getPictureJson(pictureInfo, 0, code)), "UTF-8").replace("+", "%20"));
                url = url + builder.toString();
                // 如果取消了上传就直接return
                if (cancelUpload) {
                    // Checked once per picture, so requests posted before cancellation still
                    // complete.
                    return;
                }
                LogManager.d(TAG, "url-->" + url);
                // Each request gets its own UploadBitmapListener bound to this picture; it records
                // the result and updates the shared counters.
                DataProvider.getInstance().postBitmapDate(
                        url, pictureInfo.getPath(), null,
                        pictureInfo.getWidth(),
                        pictureInfo.getHeight(),
                        AlbumTools.getDegree(pictureInfo.orientation), 70, code,
                        new UploadBitmapListener(pictureInfo, albumInfo));
            }
        } catch (Exception e) {
            LogManager.e(TAG, "", e);
        }
    }

    /**
     * Copies description, time, size, key, location and content type from the picture, stores
     * lables as the recognize value and adds the code; beginUpload passes 0 for lables. Returns
     * null if any step throws.
     */
    public static PictureJson getPictureJson(PictureInfo pictureInfo, int lables,
                                             String code) {
        PictureJson pictureJson = null;
        try {
            String content = pictureInfo.getDes();
            pictureJson = new PictureJson();
            pictureJson.setContent(content);
            pictureJson.setDateTime(pictureInfo.getDateTime());
            pictureJson.setHeight(pictureInfo.getHeight());
            pictureJson.setKey(pictureInfo.getKey());
            pictureJson.setLatitude(pictureInfo.getLat());
            pictureJson.setLongitude(pictureInfo.getLng());
            pictureJson.setWidth(pictureInfo.getWidth());
            pictureJson.setRecognize(lables);
            pictureJson.setContent_type(pictureInfo.content_type);
            pictureJson.setCode(code);
            LogManager.d(TAG, "key---------->" + pictureJson.getKey());
        } catch (Exception e) {
            LogManager.e(TAG, "getPictureJson", e);
            pictureJson = null;
        }
        return pictureJson;
    }

    /**
     * A smaller bean with only content, key, content type and content id; returns null on
     * exception.
     */
    public static PhotosJson getPhotosJson(PictureInfo pictureInfo) {
        PhotosJson photoJson = null;
        try {
            String content = pictureInfo.getDes();
            photoJson = new PhotosJson();
            photoJson.setContent(content);
            photoJson.setKey(pictureInfo.getKey());
            photoJson.setContent_type(pictureInfo.content_type);
            photoJson.setContent_id(pictureInfo.content_id);
            LogManager.d(TAG, "key---------->" + photoJson.getKey());
        } catch (Exception e) {
            LogManager.e(TAG, "getPictureJson", e);
            photoJson = null;
        }
        return photoJson;
    }

    /**
     * Builds four digits with nextInt(8), which yields 0 to 7; a 0 becomes 1, so each digit is 1
     * to 7 and 1 is twice as likely. Example: draws 0, 5, 7, 2 give "1572".
     */
    public static String getCode() {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            int randomInt = random.nextInt(8);
            if (randomInt == 0) {
                randomInt = 1;
            }
            builder.append(randomInt);
        }

        return builder.toString();
    }

    /**
     * Same as getPictureJson but reads a PhotoInfo and sets no content, key or content type.
     */
    public static PictureJson getFaceJson(PhotoInfo photoInfo, int lables,
                                          String code) {
        PictureJson pictureJson = null;
        try {
            pictureJson = new PictureJson();
            pictureJson.setDateTime(photoInfo.getDateTime());
            pictureJson.setHeight(photoInfo.getHeight());
            pictureJson.setLatitude(photoInfo.getLat());
            pictureJson.setLongitude(photoInfo.getLng());
            pictureJson.setWidth(photoInfo.getWidth());
            pictureJson.setRecognize(lables);
            pictureJson.setCode(code);
        } catch (Exception e) {
            LogManager.e(TAG, "getPictureJson", e);
            pictureJson = null;
        }
        return pictureJson;
    }

    /**
     * Failed responses since the last failure report; onError resets it to 0 only when it notifies
     * the listeners.
     */
    int errorCount = 0;
    boolean isTry = false;

    /**
     * Called for each failed response. Example: count 10 with 7 uploaded; after the third failure
     * 3 + 7 >= 10, so the batch counts as finished. With no network or no Wi‑Fi, isTry is cleared.
     * If isTry is still set, it is cleared and no callback fires; otherwise the state returns to
     * NO_UPLOAD, errorCount resets and every listener gets onError.
     */
    final void onError(AlbumInfo albumInfo) {
        /**
         * 1.修改错误数count 2.如果失败数+成功数>=总数，且不需要重试，就回调出去
         */
        errorCount++;
        LogManager.d(TAG, "onError errorCount=" + errorCount
                + "  countUploaded=" + countUploaded);
        if (errorCount + countUploaded >= mAlbumInfo.count) {
            if (!Network.isAvailable(YoujiApplication.mApplication)) {
                isTry = false;
            } else if (!Network.isWifi(YoujiApplication.mApplication)) {
                isTry = false;
            }

            if (isTry) {
                isTry = false;
            } else {
                mUploadState = UPLOAD_STATE.NO_UPLOAD;
                errorCount = 0;
                for (IUploadListener iUploadListener : mIUploadListenerList) {
                    iUploadListener.onError(albumInfo);
                }

            }
        }
    }

    public static interface IUploadListener {
        void onProgress(AlbumInfo albumInfo, int progress);// 上传进度更新回调

        void onError(AlbumInfo albumInfo);// 上传失败回调

        void onUploadEnd(AlbumInfo albumInfo);// 上传完成回调
    }

    public static enum UPLOAD_STATE {
        IS_UPLOADING, NO_UPLOAD, UPLOAD_END
    }

    /**
     * One instance exists per posted picture, so the callback knows which picture record to
     * update.
     */
    class UploadBitmapListener implements RequestListener {

        private PictureInfo pictureInfo = null;

        private AlbumInfo albumInfo = null;

        public UploadBitmapListener(PictureInfo pictureInfo,
                                    AlbumInfo albumInfo) {
            super();
            this.pictureInfo = pictureInfo;
            this.albumInfo = albumInfo;
        }

        /**
         * A null result, "err", "" or "null" counts as a failure and never reaches the JSON
         * parsing.
         */
        @Override
        public void onResult(Object result, int resultCode) {
            LogManager.d(TAG, "UploadBitmapListener--end-------" + result
                    + "  pictureInfo.path-->" + pictureInfo.getPath());
            // 如果返回值是err或空，就onError回调
            if (result == null || result.equals("err") || result.equals("")
                    || result.equals("null")) {
                onError(albumInfo);
                return;
            }
            try {
                // The response is parsed as RequestResult wrapping ResultUploadBmp; only
                // error_code "0" with non-null data counts as success.
                Type type = new TypeToken<RequestResult<ResultUploadBmp>>() {
                }.getType();
                RequestResult<ResultUploadBmp> httpResult = new Gson().fromJson(
                        result.toString(), type);
                if (httpResult != null) {
                    if (httpResult.error_code.equals("0")) {
                        ResultUploadBmp resultUploadBmp = (ResultUploadBmp) httpResult.data;
                        if (resultUploadBmp != null) {
                            // Stores the server's image URL and key on the picture, sets upload to
                            // 1 and saves it locally.
                            pictureInfo.url = resultUploadBmp.image;
                            pictureInfo.key = resultUploadBmp.key;
                            pictureInfo.upload = 1;
                            YJLocal.getInstance().savePicture(pictureInfo);
                            countUploaded++;
                            LogManager.d(TAG,
                                    "countUploaded-->" + countUploaded
                                            + "  result-->" + result);
                            // After a success there are three outcomes. If every picture is done,
                            // the album ends and is removed from UploadAlbum. If successes plus
                            // earlier failures reach the total, the result goes through onError.
                            // Otherwise listeners get the uploaded count as progress, for example
                            // 6 of 10.
                            if (countUploaded == mAlbumInfo.count) {
                                mUploadState = UPLOAD_STATE.UPLOAD_END;
                                for (IUploadListener iUploadListener : mIUploadListenerList) {
                                    iUploadListener.onUploadEnd(albumInfo);
                                }
                                UploadAlbum.getInstance().removeUploadAlbumTools(
                                        albumInfo.id);
                            } else if (errorCount + countUploaded == mAlbumInfo.count) {
                                onError(albumInfo);
                                LogManager.d(TAG, "onError countUploaded="
                                        + countUploaded + " mAlbumInfo.count="
                                        + mAlbumInfo.count + "  errorCount="
                                        + errorCount);
                            } else {
                                LogManager.d(TAG, " countUploaded="
                                        + countUploaded + " mAlbumInfo.count="
                                        + mAlbumInfo.count);
                                for (IUploadListener iUploadListener : mIUploadListenerList) {
                                    iUploadListener.onProgress(albumInfo,
                                            countUploaded);
                                }
                            }
                        } else {
                            onError(albumInfo);
                        }
                    } else {
                        LogManager.e(TAG, "httpResult is null");
                        onError(albumInfo);
                    }
                } else {
                    LogManager.e(TAG, "httpResult is null");
                    onError(albumInfo);
                }
            } catch (Exception e) {
                // Malformed JSON, or a missing error_code that makes equals throw, is also treated
                // as a failure.
                onError(albumInfo);
                LogManager.e(TAG, "getPictureJson", e);
            }
        }
    }

    public UPLOAD_STATE getUploadState() {
        return mUploadState;
    }

    public int getCountUploaded() {
        return countUploaded;
    }

}
