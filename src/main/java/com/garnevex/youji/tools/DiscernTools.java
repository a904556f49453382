/*
 * Drives automatic recognition of an album's pictures against a remote service. beginDiscern
 * collects pictures with upload == 0 and saves them through a database task, then uploads them;
 * UploadBitmapListener counts finished uploads and calls discern once the count reaches the size
 * of uploadList. discern sends the picture keys joined by "|" and arms a five-minute timeout, and
 * the reply's wait_time schedules MSG_GET_RESULT, which calls getResult repeatedly until is_ready
 * is 1. Runs end by broadcasting a cancel or finished action through RobotView.notifyMainActivity.
 * The isCancel flag, set by cancel or by the timeout, stops later polls, uploads and upload
 * counting.
 */
package com.garnevex.youji.tools;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.bean.DiscernUploadResult;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.db.task.DBTask;
import com.garnevex.common.net.RequestListener;
import com.garnevex.common.task.MyAsyncTaskHandler;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.DiscernContent;
import com.garnevex.youji.bean.ResultUploadBmp;
import com.garnevex.youji.bean.YouJiDiscernResult;
import com.garnevex.youji.dbtask.UpdateAlbumTask;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.views.RobotView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>文件描述： 游记自动识别控制类</p>
 */
public class DiscernTools {

    private static final String TAG = "DiscernTools";

    /**
     * Set in beginDiscern for a non-null album; its id is sent with each result query and selects
     * the pictures reloaded in updateDiscernList.
     */
    private AlbumInfo mAlbumInfo; // 相册信息

    /**
     * Holds the pictures found with upload == 0; entries are only ever added, and its size is the
     * total that uploadCount must reach before discern runs.
     */
    List<PictureInfo> uploadList = new ArrayList<PictureInfo>(); // 上传队列

    /**
     * Pictures whose keys are sent to the server; updateDiscernList replaces it with the album's
     * pictures still at content_type 1, so later polls ask only about undescribed pictures.
     */
    private List<PictureInfo> discernList = null; // 识别队列

    /**
     * Key and value are both the hash of an upload URL; the value is passed as a string to
     * cancelTask, and the entry is deleted when that upload's listener fires.
     */
    SparseIntArray mUploadTaskMap = new SparseIntArray(); // 上传照片

    /**
     * Counts pictures found already uploaded after the DB task plus every upload callback,
     * successful or failed, while not cancelled.
     */
    int uploadCount = 0;

    /**
     * Non-null only after discern gets data back; getResult does nothing while it is null.
     */
    DiscernUploadResult mDiscernUploadResult = null; // 上传结果

    /**
     * Latest poll response; its wait_time sets the delay of the next poll.
     */
    YouJiDiscernResult mDiscernResult = null; // 识别内容内容返回

    private static final int MSG_GET_RESULT = 1;

    private static final int MSG_OUT_TIME = 2; // 超时处理

    /**
     * Checked before each upload, recognition request and poll, and by upload callbacks, which
     * stop counting once it is set.
     */
    boolean isCancel = false;

    /**
     * Built with the no-argument constructor, so messages run on the Looper of the thread that
     * constructs this object.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted after the server's wait_time; cancel removes any pending one.
                case MSG_GET_RESULT:
                    if (!isCancel) {
                        getResult();
                    }
                    break;
                // Sent five minutes after the recognition request unless a terminal path removed
                // it; it only sets the flag, so uploads are not aborted and no cancel request
                // reaches the server.
                case MSG_OUT_TIME:
                    if (!isCancel) {
                        isCancel = true;
                        RobotView.notifyMainActivity("action.discern.cancel");
                        LogManager.d(TAG, "timeout");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 开始识别
     * 
     * @param list
     */
    public void beginDiscern(AlbumInfo info, List<PictureInfo> list) {
        // A null album or an empty list ends the run at once with the cancel broadcast.
        if (info == null) {
            LogManager.d(TAG, "beginDiscern  11111");
            RobotView.notifyMainActivity("action.discern.cancel");
        } else { // 相册
            mAlbumInfo = info;
            if (list == null || list.size() == 0) {
                LogManager.d(TAG, "beginDiscern  2222222222");
                RobotView.notifyMainActivity("action.discern.cancel");
            } else {
                discernList = list;
                // 查找是否有没上传的内容
                for (int i = 0; i < list.size(); i++) {
                    PictureInfo info1 = list.get(i);
                    if (info1.upload == 0) {
                        uploadList.add(info1);
                    }
                }
                if (uploadList.size() == 0) {
                    // 直接调用识别接口
                    discern();
                } else {
                    // 有上传的内容
                    updateDB(uploadList, info);

                }
            }
        }
    }

    /**
     * Runs UpdateAlbumTask on the "LocalFileTask" executor; the listener ignores the task result
     * and walks uploadList rather than the list argument, uploading pictures still at upload == 0
     * and counting the rest as already done.
     */
    public void updateDB(List<PictureInfo> list, AlbumInfo info) {
        UpdateAlbumTask task = new UpdateAlbumTask(list);
        task.setListener(new DBTask.IDbListener() {
            @Override
            public void onResult(Object obj) {

                // 上传没有上传的照片
                for (int i = 0; i < uploadList.size(); i++) {
                    PictureInfo info = uploadList.get(i);
                    if (info.upload == 0) {
                        uploadPicture(info);
                    } else {
                        // Example: if two of three pictures are marked uploaded by now, the count
                        // reaches 2 here and the third upload's callback brings it to 3, which
                        // starts discern.
                        uploadCount += 1;
                        if (uploadCount == uploadList.size()) {
                            // 识别
                            discern();
                        }
                    }
                }
            }
        });
        MyAsyncTaskHandler.execute("LocalFileTask", task);

    }

    // 获取key
    private String getKeys() {
        // Skips null, empty and literal "null" keys; example: keys "a", "", "b" give "a|b", and no
        // usable key gives null.
        StringBuilder keyBuilder = new StringBuilder();
        for (int i = 0; i < discernList.size(); i++) {
            PictureInfo info = discernList.get(i);
            if (info.key != null && !info.key.equals("") && !info.key.equals("null")) {
                keyBuilder.append(info.key).append("|");
            }
        }
        String key = keyBuilder.length() == 0 ? null : keyBuilder.toString();
        // The trailing separator is removed here, so callers always receive the keys without a
        // final "|".
        if (key != null && key.endsWith("|")) {
            key = key.substring(0, key.length() - 1);
        }
        return key;
    }

    /**
     * 识别
     */
    public void discern() {
        // Nothing to recognize ends the run with the cancel broadcast.
        if (discernList == null || discernList.size() == 0) {
            LogManager.d(TAG, "discern  ---11111111---");
            RobotView.notifyMainActivity("action.discern.cancel");
            return;
        }
        String keys = getKeys();
        if (keys == null || keys.equals("")) {
            LogManager.d(TAG, "discern  ---22222222222---");
            RobotView.notifyMainActivity("action.discern.cancel");
            return;

        }
        if (keys.endsWith("|")) {
            keys = keys.substring(0, keys.length() - 1); // 去掉了结尾的"|"
        }
        // A cancelled run skips the request without any broadcast.
        if (!isCancel) {
            // Armed before the request; every failure branch below removes it, so it stays pending
            // only while the poll chain continues.
            mHandler.sendEmptyMessageDelayed(MSG_OUT_TIME, 5 * 60 * 1000);
            String url = URLFactory.getDiscernImageUrl(keys);
            DataProvider.getInstance().getData(url, false, new DataListener() {
                @Override
                public void onNoData(int errCode) {
                    mHandler.removeMessages(MSG_OUT_TIME);
                    LogManager.d(TAG, "discern  ---3333333-onNoData--");
                    RobotView.notifyMainActivity("action.discern.cancel");
                    Toast.makeText(YoujiApplication.mApplication, R.string.operation_error,
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDataReady(Object result) {
                    if (result == null) {
                        Toast.makeText(YoujiApplication.mApplication, R.string.operation_error,
                                Toast.LENGTH_SHORT).show();
                        mHandler.removeMessages(MSG_OUT_TIME);
                        LogManager.d(TAG, "discern  ---7777777777-onNoData--");
                        RobotView.notifyMainActivity("action.discern.cancel");
                    } else {
                        try {
                            LogManager.d(TAG, "result--->" + result);
                            Type type = new TypeToken<RequestResult<DiscernUploadResult>>() {
                            }.getType();
                            RequestResult<DiscernUploadResult> httpResult = new Gson().fromJson(result.toString(), type);
                            if (httpResult != null) {
                                mDiscernUploadResult = httpResult.data;
                                if (mDiscernUploadResult != null) {
                                    // wait_time is in seconds; example: wait_time 5 posts the
                                    // first poll after 5000 ms.
                                    mHandler.sendEmptyMessageDelayed(MSG_GET_RESULT, mDiscernUploadResult.wait_time * 1000);
                                    LogManager.d(TAG, "key--->" + mDiscernUploadResult.key + "  before_count--->" + mDiscernUploadResult.before_count + "  wait_time---> "
                                            + mDiscernUploadResult.wait_time);
                                } else {
                                    // When the response has no data, the server's error_msg is
                                    // shown instead of the generic error.
                                    Toast.makeText(YoujiApplication.mApplication, httpResult.error_msg, Toast.LENGTH_SHORT).show();
                                    mHandler.removeMessages(MSG_OUT_TIME);
                                    LogManager.d(TAG, "discern  ---44444-onNoData--");
                                    RobotView.notifyMainActivity("action.discern.cancel");
                                }
                            } else {
                                Toast.makeText(YoujiApplication.mApplication, R.string.operation_error,
                                        Toast.LENGTH_SHORT).show();
                                mHandler.removeMessages(MSG_OUT_TIME);
                                LogManager.d(TAG, "discern  ---555555555555-onNoData--");
                                RobotView.notifyMainActivity("action.discern.cancel");
                            }
                        } catch (Exception e) {
                            Toast.makeText(YoujiApplication.mApplication, R.string.operation_error,
                                    Toast.LENGTH_SHORT).show();
                            mHandler.removeMessages(MSG_OUT_TIME);
                            LogManager.d(TAG, "discern  ---666666666666-onNoData--");
                            RobotView.notifyMainActivity("action.discern.cancel");
                        }
                    }
                }
            });
        }
    }

    // 上传照片
    final void uploadPicture(PictureInfo info) {
        // Appends from=3 and the URL-encoded JSON of the picture built with code; the same code is
        // also passed to the upload call.
        String url = URLFactory.getUploadBitmapUrl();
        String code = UploadAlbumTools.getCode();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("&").append("from=").append(3);
        urlBuilder.append("&").append("extra=").append(Uri.encode(new Gson().toJson(UploadAlbumTools.getPictureJson(info, 1, code))));
        url = url + urlBuilder.toString();
        LogManager.d(TAG, "url-->" + url);
        if (!isCancel) {
            // The hash of the full URL identifies this upload both in mUploadTaskMap and for
            // cancelTask.
            int hashCode = url.hashCode();
            mUploadTaskMap.put(hashCode, hashCode);
            // Sends the file path, its size and the rotation from AlbumTools.getDegree, with the
            // listener keeping the picture and hash.
            DataProvider.getInstance().postBitmapDate(url, info.getPath(), null, info.getWidth(), info.getHeight(), AlbumTools.getDegree(info.orientation), 70,
                    code, new UploadBitmapListener(info, hashCode));
        }
    }

    /**
     * For each returned content, every picture with the same key gets its text in des,
     * content_type 2, and is saved; discernList is then reloaded as the album's content_type 1
     * pictures, so described ones drop out of later key strings.
     */
    final void updateDiscernList(List<DiscernContent> list, boolean isFinish) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DiscernContent content = list.get(i);
                // 找到对应的PictureInfo
                for (int j = 0; j < discernList.size(); j++) {
                    PictureInfo info = discernList.get(j);
                    if (info.getKey().equals(content.key)) {
                        info.des = content.content;
                        info.content_type = 2;
                        YJLocal.getInstance().savePicture(info);
                    }
                }
            }
            // 从数据库获取数据
            discernList = YJLocal.getInstance().getPictureByContentType(mAlbumInfo.id, 1);
        }
        // A null or empty list still schedules the next poll when the result is not finished.
        if (!isFinish) {
            // mDiscernResult is the response getResult just parsed before calling here.
            mHandler.sendEmptyMessageDelayed(MSG_GET_RESULT, mDiscernResult.wait_time * 1000);
        }
    }

    // 获取结果
    final void getResult() {
        // Without a prior discern response nothing is polled and nothing is broadcast.
        if (mDiscernUploadResult != null) {
            String keys = getKeys();
            if (keys != null && keys.endsWith("|")) {
                keys = keys.substring(0, keys.length() - 1); // 去掉了结尾的"|"
            }
            // A key string under 30 characters, including none once every picture is described,
            // ends the run as finished rather than cancelled.
            if (keys == null || keys.trim().equals("") || keys.length() < 30) {
                mHandler.removeMessages(MSG_OUT_TIME);
                RobotView.notifyMainActivity("action_discern_over");
                return;
            }
            String url = URLFactory.getResourceContent(keys, mAlbumInfo.id);
            if (!isCancel) {
                DataProvider.getInstance().getData(url, false, new DataListener() {

                    @Override
                    public void onNoData(int errCode) {
                        // A failed poll broadcasts cancel without setting isCancel or sending the
                        // server cancel request.
                        mHandler.removeMessages(MSG_OUT_TIME);
                        RobotView.notifyMainActivity("action.discern.cancel");
                    }

                    @Override
                    public void onDataReady(Object result) {
                        LogManager.d(TAG, "result-->" + result);
                        if (result == null) {
                            // cancel also aborts uploads and sends the server cancel request when
                            // the key string is long enough.
                            cancel();
                            RobotView.notifyMainActivity("action.discern.cancel");
                        } else {
                            try {
                                Type type = new TypeToken<RequestResult<YouJiDiscernResult>>() {
                                }.getType();
                                RequestResult<YouJiDiscernResult> httpResult = new Gson().fromJson(result.toString(), type);
                                if (httpResult != null) {
                                    mDiscernResult = httpResult.data;
                                    if (mDiscernResult != null) {
                                        // is_ready 1 finishes the run, 0 saves partial results and
                                        // keeps polling, and any other value cancels.
                                        if (mDiscernResult.is_ready == 1) {
                                            mHandler.removeMessages(MSG_OUT_TIME);
                                            LogManager.d(TAG, "<<<<<<<<<<<已经识别完成>>>>>>>>>>>");
                                            List<DiscernContent> list = mDiscernResult.result;
                                            // 更新列表
                                            updateDiscernList(list, true);
                                            RobotView.notifyMainActivity("action_discern_over");
                                        } else if (mDiscernResult.is_ready == 0) {
                                            List<DiscernContent> list = mDiscernResult.result;
                                            // 更新列表
                                            updateDiscernList(list, false);
                                        } else {
                                            cancel();
                                            RobotView.notifyMainActivity("action.discern.cancel");
                                        }
                                    } else {
                                        cancel();
                                        RobotView.notifyMainActivity("action.discern.cancel");
                                    }
                                } else {
                                    cancel();
                                    RobotView.notifyMainActivity("action.discern.cancel");
                                }
                            } catch (Exception e) {
                                // A parse failure is logged and cancels, like the paths above.
                                LogManager.e(TAG, "getResult()", e);
                                cancel();
                                RobotView.notifyMainActivity("action.discern.cancel");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Stops further polls, then, only when the current key string has at least 30 characters,
     * aborts tracked uploads and sends the cancel request with no listener; a pending timeout is
     * left queued but does nothing once the flag is set.
     */
    public void cancel() {
        isCancel = true;
        mHandler.removeMessages(MSG_GET_RESULT);
        String keys = getKeys();
        if (keys == null || keys.length() < 30) {
            return;
        }
        // 取消上传照片
        for (int i = mUploadTaskMap.size() - 1; i >= 0; i--) {
            int hash = mUploadTaskMap.valueAt(i);
            DataProvider.getInstance().cancelTask(hash + "");
            mUploadTaskMap.removeAt(i);
            LogManager.d(TAG, "cancel  hash-->" + hash);
        }
        String url = URLFactory.getCancelDiscernUrl(keys);
        DataProvider.getInstance().getData(url, false, null);
    }

    /**
     * Callback for one upload, holding its picture and the hash used to track the task.
     */
    class UploadBitmapListener implements RequestListener {
        private PictureInfo pictureInfo = null;
        private int hashCode = -1;

        public UploadBitmapListener(PictureInfo info, int hashCode) {
            this.pictureInfo = info;
            this.hashCode = hashCode;
        }

        @Override
        public void onResult(Object obj, int reason) {
            // The tracking entry is removed even after cancellation, so cancel never aborts an
            // upload that has already answered.
            mUploadTaskMap.delete(hashCode);
            if (!isCancel) {
                // Failed uploads count too, so discern still starts with whatever keys the other
                // pictures have.
                uploadCount += 1;
                LogManager.d(TAG, "UploadBitmapListener--end-------" + obj);
                if (obj == null || obj.equals("err") || obj.equals("") || obj.equals("null")) {
                    if (uploadCount == uploadList.size()) {
                        discern();
                    }
                } else {
                    try {
                        Type type = new TypeToken<RequestResult<ResultUploadBmp>>() {
                        }.getType();
                        RequestResult<ResultUploadBmp> httpResult = new Gson().fromJson(obj.toString(), type);
                        // Any error_code other than "0" leaves the picture at upload == 0 with its
                        // old key.
                        if (httpResult == null || !httpResult.error_code.equals("0")) {
                            LogManager.e(TAG, "httpResult is null");
                        } else {
                            ResultUploadBmp bmp = httpResult.data;
                            if (bmp != null) {
                                pictureInfo.url = bmp.image;
                                pictureInfo.key = bmp.key;
                                // Saving the picture as uploaded keeps a later run from uploading
                                // it again and adds its key to getKeys.
                                pictureInfo.upload = 1;
                                YJLocal.getInstance().savePicture(pictureInfo);
                            }
                        }
                        if (uploadCount == uploadList.size()) {
                            discern();
                        }
                    } catch (Exception e) {
                        // A parse failure still counts toward the total, so the run does not wait
                        // forever for discern.
                        if (uploadCount == uploadList.size()) {
                            discern();
                        }
                        LogManager.e(TAG, "getPictureJson", e);
                    }
                }
            }
        }

    }

}
