/*
 * Runs the share flow for a travel album. A share click reloads the album; if it already has a
 * page URL and no pending changes, that URL goes straight to QQ or WeChat. If isShareClick is
 * true, a demo URL is stored and shared instead. Otherwise the photos are uploaded through
 * UploadAlbumTools, asking first when not on Wi‑Fi. The chain then runs UploadListener →
 * uploadFace → UploadBitmapListener → uploadAlbumJson → PostJsonListener → share. Each step
 * changes the same AlbumInfo, saves it through YJLocal, and reports progress to IRefreshUi.
 */
package com.garnevex.youji.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.local.bean.User;
import com.garnevex.common.net.RequestListener;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.DialogTools.DialogOnClickListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.GroupJson;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.bean.ResultJouji;
import com.garnevex.youji.bean.ResultUploadBmp;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbumTools;
import com.garnevex.youji.tools.UploadAlbumTools.IUploadListener;
import com.garnevex.youji.tools.UploadAlbumTools.UPLOAD_STATE;
import com.garnevex.youji.views.PhotosImgView.SHARE_TYPE;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ShareControl {

    /**
     * Used as the log tag, and also passed as the share tag when the callbacks and onShareClick
     * call share.
     */
    private final static String TAG = "ShareControl";

    /**
     * QQ and QQ_ZONE go to shareToQQ with isQQFriend true and false. FRENDS goes to WeChat scene 1
     * and WEIXIN to scene 0. Any other type does nothing and shows no toast. The "start share"
     * toast appears for all four known types, even after an early return inside shareToQQ or
     * shareToWX.
     */
    public void share(Context context, SHARE_TYPE share_type, AlbumInfo albumInfo, String tag) {
        boolean istoast = true;
        if (share_type == SHARE_TYPE.QQ) {// 分享到QQ
            shareToQQ(context, albumInfo.travel_url, true, albumInfo);
        } else if (share_type == SHARE_TYPE.QQ_ZONE) {
            shareToQQ(context, albumInfo.travel_url, false, albumInfo);
        } else {
            istoast = true;
            if (share_type == SHARE_TYPE.FRENDS) {// 分享到朋友圈
                shareToWX(1, context, albumInfo, tag);
            } else if (share_type == SHARE_TYPE.WEIXIN) {// 分享到微信好友
                shareToWX(0, context, albumInfo, tag);
            } else {
                istoast = false;
            }
        }

        if (istoast) {
            Toast.makeText(context, R.string.start_share, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The WeChat share needs a thumbnail, so the cover is loaded from local storage first. The
     * scene value travels on as isTimeline.
     */
    private void shareToWX(int scene, Context context, AlbumInfo albumInfo, String tag) {
        if (!ShareToWeiXin.isInstalled(context)) {
            Toast.makeText(context, R.string.weixin_unsetup, Toast.LENGTH_SHORT).show();
        } else {
            getBitmapFromLocal(albumInfo.face, scene, context, albumInfo, tag);
        }
    }

    /**
     * 从本地获取图片
     */
    private void getBitmapFromLocal(String img_url, final int isTimeline, final Context context,
                                    final AlbumInfo albumInfo, final String tag) {
        // Loads the local cover path at 150x150, rotated by the album's orientation. The share
        // happens inside the callback, so it runs only after the image load reports back. An
        // exception while casting or sharing is logged, and nothing is shared.
        FileManager.loadImgFormLocal(img_url, 150, 150, AlbumTools.getDegree(albumInfo.orientation), new OnFileOperateListener() {

            @Override
            public void OnResult(String position, Object data) {
                try {
                    Bitmap bitmap = (Bitmap) data;
                    ShareToWeiXin.shareToWx(
                            HomeActivity.api,
                            context,
                            bitmap,
                            albumInfo.travel_url,
                            albumInfo.name,
                            getDescription(context, albumInfo),
                            isTimeline, tag);
                } catch (Exception e) {
                    LogManager.e(TAG, "getImgFromLocal", e);
                }
            }

        });
    }

    /**
     * 分享到QQ好友或QQ空间
     */
    private void shareToQQ(Context context, String shareUrl, boolean isQQFriend, AlbumInfo albumInfo) {
        // If QQ is missing, a toast is shown and nothing is sent.
        if (!ShareToQQ.isInstalled(context)) {
            Toast.makeText(context, R.string.qq_unsetup, Toast.LENGTH_SHORT).show();
            return;
        }

        // Returns silently when there is no Tencent instance or the URL is unusable. Stored URLs
        // can hold the literal text "null" as well as null or empty.
        if (ShareToQQ.mTencent == null || shareUrl == null || shareUrl.equals("null")
                || shareUrl.equals("")) {
            return;
        }

        LogManager.d(TAG, "url--->" + shareUrl);

        String appName = context.getResources().getString(R.string.app_name);
        // Prefers the uploaded cover URL. It falls back to the local cover path when faceUrl is
        // blank, whitespace only or "null".
        String imgUrl = albumInfo.faceUrl;
        if (imgUrl == null || imgUrl.trim().equals("") || imgUrl.equals("null")) {
            imgUrl = albumInfo.face;
        }

        // The context is cast to Activity, so this path needs an Activity context to succeed.
        ShareToQQ.shareToQQ((Activity) context, ShareToQQ.mTencent, albumInfo.name, imgUrl, shareUrl,
                getDescription(context, albumInfo), appName, isQQFriend);
    }

    /**
     * 获取分享的内容描述
     */
    final String getDescription(Context context, AlbumInfo albumInfo) {
        // The description is the album date in year-month-day form, two spaces, then the
        // share_description template with the photo count formatted in. For example, a count of 12
        // fills 12 into the template after the formatted date.
        String str = context.getResources().getString(R.string.share_description);

        int count = albumInfo.count;
        String time = AlbumTools.getFormatYMD(albumInfo.date);
        str = time + "" + "  " + String.format(str, count);

        return str;
    }

    /**
     * 上传相册封面
     */
    final void uploadFace(AlbumInfo albumInfo, SHARE_TYPE shareType, boolean isShare,
                          IRefreshUi mIRefreshUi) {
        // If there is no cover path, or the cover is not a known local photo, the cover upload is
        // skipped and the flow goes straight to building the page JSON.
        if (albumInfo != null && albumInfo.face != null) {
            PhotoInfo photoInfo = YJLocal.getInstance().getPhotoByPath(albumInfo.getFace());
            if (photoInfo == null) {
                uploadAlbumJson(albumInfo, shareType, isShare, mIRefreshUi);
                return;
            }

            // The query adds from=3 and an extra parameter holding the Gson form of the face
            // descriptor. The same code from getCode goes both into that descriptor and into
            // postBitmapDate, so the request and its payload share one code.
            String url = URLFactory.getUploadBitmapUrl();
            String code = UploadAlbumTools.getCode();

            StringBuilder builder = new StringBuilder();
            builder.append("&").append("from=").append(3);
            builder.append("&").append("extra=")
                    .append(new Gson().toJson(UploadAlbumTools.getFaceJson(photoInfo, 0, code)));

            url += builder.toString();

            LogManager.d(TAG, "url-->" + url);

            // 调用上传图片接口，图片上传成功后，调用生成相册json的接口
            DataProvider.getInstance().postBitmapDate(url, albumInfo.face, null,
                    photoInfo.getWidth(), photoInfo.getHeight(),
                    AlbumTools.getDegree(photoInfo.orientation), 100, code,
                    new UploadBitmapListener(photoInfo, albumInfo, shareType, isShare, mIRefreshUi));
        } else {
            uploadAlbumJson(albumInfo, shareType, isShare, mIRefreshUi);
        }
    }

    /**
     * Carries the album, photo and share options across the asynchronous cover upload so the JSON
     * step can resume with them.
     */
    class UploadBitmapListener implements RequestListener {

        private PhotoInfo photoInfo = null;
        private AlbumInfo albumInfo = null;
        private SHARE_TYPE mShareType;
        private boolean isShareClick;
        private IRefreshUi mIRefreshUi;

        public UploadBitmapListener(PhotoInfo photoInfo, AlbumInfo albumInfo, SHARE_TYPE shareType,
                                    boolean isShare, IRefreshUi mIRefreshUi) {
            this.photoInfo = photoInfo;
            this.albumInfo = albumInfo;
            this.mShareType = shareType;
            this.isShareClick = isShare;
            this.mIRefreshUi = mIRefreshUi;
        }

        @Override
        public void onResult(Object result, int tag) {
            // An empty, "err" or "null" reply ends the chain here: no page is created and no share
            // follows.
            if (result == null || result.equals("err") || result.equals("") || result.equals("null")) {
                return;
            }

            try {
                // 生成相冊json
                Type jsonType = new TypeToken<RequestResult<ResultUploadBmp>>() {

                }.getType();
                RequestResult<ResultUploadBmp> httpResult = new Gson().fromJson(result.toString(),
                        jsonType);

                // An error_code of "0" marks success. A null error_code would throw and be caught
                // below.
                if (httpResult != null && httpResult.error_code.equals("0")) {
                    ResultUploadBmp resultUploadBmp = httpResult.data;
                    if (resultUploadBmp != null) {
                        // 封面上传成功
                        albumInfo.faceUrl = resultUploadBmp.image;
                        albumInfo.faceMd = resultUploadBmp.key;

                        // 图片上传状态标记为已上传，并刷新本地
                        photoInfo.upload = 1;
                        photoInfo.key = resultUploadBmp.key;
                        photoInfo.url = resultUploadBmp.image;
                        YJLocal.getInstance().savePhoto(photoInfo);
                        YJLocal.getInstance().saveAlbum(albumInfo);

                        uploadAlbumJson(albumInfo, mShareType, isShareClick, mIRefreshUi);
                    }
                } else {
                    LogManager.e(TAG, "httpResult is null");
                }
            } catch (Exception e) {
                LogManager.e(TAG, "getPictureJson", e);
            }
        }

    }

    /**
     * 上传json，生成游记地址
     */
    final void uploadAlbumJson(AlbumInfo albumInfo, SHARE_TYPE shareType, boolean isShare,
                               IRefreshUi mIRefreshUi) {
        // Without isShare, nothing is sent, so only share-triggered flows create or update a page.
        if (!isShare) {
            return;
        }

        try {
            List<GroupJson> listJson = new ArrayList<>();

            // 组的json
            List<GroupInfo> listGroup = YJLocal.getInstance().getGroupInfoByAlbum(albumInfo.id);

            for (int i = 0; i < listGroup.size(); i++) {
                GroupInfo groupInfo = listGroup.get(i);

                GroupJson groupJson = new GroupJson();

                groupJson.name = groupInfo.name;
                groupJson.tag = URLEncoder.encode(groupInfo.addr, "UTF-8");

                groupJson.images = new ArrayList<>();

                List<PictureInfo> listHid1 = YJLocal.getInstance().getPictureByGroupId(groupInfo.id);
                for (int j = 0; j < listHid1.size(); j++) {
                    PictureInfo picture = listHid1.get(j);
                    groupJson.images.add(UploadAlbumTools.getPhotosJson(picture));

                    // When the album still lacks a cover key, the picture whose path equals the
                    // cover path supplies it. Once faceMd holds a usable value the check fails, so
                    // the first match with a usable key wins.
                    if (albumInfo.faceMd == null || albumInfo.faceMd.equals("") || albumInfo.faceMd.equals("null")) {
                        if (picture.path.equals(albumInfo.face)) {
                            albumInfo.faceMd = picture.key;
                            albumInfo.faceUrl = picture.url;
                        }
                    }
                }

                listJson.add(groupJson);
            }

            // With no logged-in user, user_id is sent as an empty string.
            User user = UserManager.getUser();
            String userId = "";
            if (user != null) {
                userId = user.id;
            }

            // info为json数据
            String json = new Gson().toJson(listJson);
            LogManager.d(TAG, "json--->" + json);

            String url = URLFactory.URL_CREATE_TRAVEL_NOTES_V2;

            // Form-style body: the title is URL-encoded, while the other fields and the info JSON
            // are appended as they are.
            StringBuilder builder = new StringBuilder();
            String title = URLEncoder.encode(albumInfo.name, "UTF-8");
            builder.append("title=").append(title);
            builder.append("&").append("title_id=").append(albumInfo.titleId);
            builder.append("&").append("face=").append(albumInfo.faceMd);
            builder.append("&").append("music=").append(albumInfo.music);
            builder.append("&").append("user_id=").append(userId);
            builder.append("&").append("tag_id=").append(albumInfo.typeSid);
            builder.append("&").append("template_id=").append(albumInfo.templeteSid);
            builder.append("&").append("info=").append(json);

            LogManager.d(TAG, "");

            // An album with modify == 1 already has a page, so the update endpoint is used and
            // travel_id picks the page to replace.
            if (albumInfo.modify == 1) {// 更新
                url = URLFactory.URL_UPDATE_TRAVEL_NOTES;
                builder.append("&").append("travel_id=").append(albumInfo.travel_id);
            }

            LogManager.d(TAG, "uploadAlbumJson  url-->" + url + builder.toString());

            // The reply is handled by PostJsonListener, which stores the page URL and then shares.
            DataProvider.getInstance().postString(url,
                    new PostJsonListener(albumInfo, shareType, isShare, mIRefreshUi),
                    builder.toString());

        } catch (Exception e) {
            // Encoding or local-store failures are only logged; the progress bar is not hidden on
            // this path.
            LogManager.e(TAG, "onClick", e);
        }
    }

    /**
     * Ends the chain by turning the server reply into the album's travel_id and travel_url and
     * sharing it.
     */
    class PostJsonListener implements DataListener {

        AlbumInfo albumInfo = null;
        boolean isShareClick = false;
        private IRefreshUi mIRefreshUi;
        SHARE_TYPE shareType = null;

        public PostJsonListener(AlbumInfo albumInfo, SHARE_TYPE shareType, boolean isShareClick,
                                IRefreshUi mIRefreshUi) {
            this.shareType = shareType;
            this.albumInfo = albumInfo;
            this.isShareClick = isShareClick;
            this.mIRefreshUi = mIRefreshUi;
        }

        @Override
        public void onDataReady(Object result) {
            try {
                LogManager.d(TAG, "result-->" + result);

                // The progress bar is hidden before parsing, so it goes away whatever the reply
                // holds.
                if (mIRefreshUi != null) {
                    mIRefreshUi.showProgress(false);
                }

                Type jsonType = new TypeToken<RequestResult<ResultJouji>>() {

                }.getType();
                RequestResult<ResultJouji> httpResult = new Gson().fromJson(result.toString(),
                        jsonType);
                // Success is judged only by data being non-null; error_code is not checked here.
                // When data is null, the server's error_msg is shown.
                if (httpResult != null) {

                    ResultJouji resultJouji = httpResult.data;
                    if (resultJouji != null) {
                        albumInfo.travel_id = resultJouji.travel_id;
                        albumInfo.travel_url = resultJouji.travel_url;

                        // State 2 records a share-triggered upload and state 1 any other.
                        // Resetting modify to 0 lets the next onShareClick share the stored URL
                        // straight away.
                        if (isShareClick) {
                            albumInfo.state = 2;
                        } else {
                            albumInfo.state = 1;
                        }
                        albumInfo.modify = 0;

                        LogManager.d(TAG, "onDetailListResult--end----travel_id---" + resultJouji.travel_id
                                + "  travel_url--->" + resultJouji.travel_url);

                        YJLocal.getInstance().saveAlbum(albumInfo);
                        // Sharing here uses the application context rather than the clicking
                        // Activity.
                        share(YoujiApplication.mApplication, shareType, albumInfo, TAG);
                    } else {
                        Toast.makeText(YoujiApplication.mApplication, httpResult.error_msg,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                if (mIRefreshUi != null) {
                    mIRefreshUi.showProgress(false);
                }
                LogManager.e(TAG, "PostJsonListener", e);
            }
        }

        @Override
        public void onNoData(int tag) {
            try {
                LogManager.d(TAG, "PostJsonListener  onNoData");
                if (isShareClick) {
                    Toast.makeText(YoujiApplication.mApplication, R.string.create_netdata_failed,
                            Toast.LENGTH_SHORT).show();
                }

                if (mIRefreshUi != null) {
                    mIRefreshUi.showProgress(false);
                }

            } catch (Exception e) {
                if (mIRefreshUi != null) {
                    mIRefreshUi.showProgress(false);
                }
                LogManager.e(TAG, "PostJsonListener", e);
            }
        }
    }

    /**
     * 分享按钮的点击事件
     */
    public void onShareClick(final Activity activity, AlbumInfo albumInfo,
                             final boolean isShareClick, UploadAlbumTools uploadAlbumTools,
                             final IRefreshUi mIRefreshUi, final SHARE_TYPE shareType) {
        // The album is reloaded from the local store by id, so the passed object supplies only the
        // id.
        try {
            // A usable stored URL marks the album as shared (state 2). If modify is not 0 the
            // album has unsent edits, so the flow falls through to upload again.
            AlbumInfo albumInfo2 = YJLocal.getInstance().getAlbumByAlbumId(albumInfo.id);
            if (albumInfo2.travel_url != null && !albumInfo2.travel_url.equals("null")
                    && !albumInfo2.travel_url.equals("")) {
                if (albumInfo2.state != 2) {
                    albumInfo2.state = 2;
                    YJLocal.getInstance().saveAlbum(albumInfo2);
                }

                LogManager.d(TAG, "onShareClick ! ");

                if (albumInfo2.modify == 0) {// 已有游记地址://已经上传过  直接打开地址
                    share(activity, shareType, albumInfo2, TAG);
                    return;
                }
            }

            // 如果是demo版
            if (isShareClick) {
                /** 如果是demo版,直接分享 */
                albumInfo2.travel_url = URLFactory.getDemoTravelUrl(YoujiApplication.mTravelId);
                albumInfo2.state = 2;
                YJLocal.getInstance().saveAlbum(albumInfo2);
                share(activity, shareType, albumInfo2, TAG);
                return;
            }

            // Reuses an upload task already registered in UploadAlbum for this album id when the
            // caller gave none.
            if (uploadAlbumTools == null) {
                uploadAlbumTools = UploadAlbum.getInstance()
                        .getUploadAlbumTools(albumInfo2.id);
            }
            // With no task, a new one is created on Wi‑Fi. Its UploadListener is given
            // isShareClick true, so uploadAlbumJson does not return early and the JSON step runs.
            // Off Wi‑Fi, the user is asked first.
            if (uploadAlbumTools == null) {// 还没有上传任务
                if (NetTools.isWifi()) {// 当前是wifi状态
                    if (mIRefreshUi != null) {// 没有上传完成，显示进度条
                        mIRefreshUi.showProgress(true);
                    }
                    Toast.makeText(activity, R.string.starting_upload_photo, Toast.LENGTH_SHORT)
                            .show();

                    UploadAlbumTools uploadAlbumTools2 = new UploadAlbumTools(albumInfo2);
                    uploadAlbumTools2.setListener(new UploadListener(albumInfo2, shareType,
                            true, mIRefreshUi));

                    uploadAlbumTools2.uploadBitmap(albumInfo2, true);

                    LogManager.d(TAG, "onShareClick  正在上传");
                } else {// 当前不是wifi状态,先弹出一个对话框，提示用户
                    show3GDialog(activity, uploadAlbumTools, albumInfo2, mIRefreshUi, shareType);
                }
            } else {// 此时已经上传完成，或者正在上传 需要做判断
                // An existing task is left with its current listener. NO_UPLOAD restarts it on
                // Wi‑Fi (or asks first off Wi‑Fi), IS_UPLOADING only shows progress, and any other
                // state goes straight to the page request.
                if (uploadAlbumTools.getUploadState() == UPLOAD_STATE.NO_UPLOAD) {// 还没有上传状态相册成功
                    // 没有上传完成，显示进度条
                    if (NetTools.isWifi()) {// 当前是wifi状态
                        if (mIRefreshUi != null) {// 没有上传完成，显示进度条
                            mIRefreshUi.showProgress(true);
                        }
                        uploadAlbumTools.uploadBitmap(albumInfo2, true);

                        LogManager.d(TAG, "onShareClick NO_UPLOAD  正在上传");
                    } else {// 当前不是wifi状态,先弹出一个对话框，提示用户
                        show3GDialog(activity, uploadAlbumTools, albumInfo2, mIRefreshUi, shareType);
                    }
                } else if (uploadAlbumTools.getUploadState() == UPLOAD_STATE.IS_UPLOADING) {
                    if (mIRefreshUi != null) {
                        mIRefreshUi.showProgress(true);
                    }
                    Toast.makeText(activity, R.string.uploading, Toast.LENGTH_SHORT).show();
                } else {
                    uploadAlbumJson(albumInfo2, shareType, true, mIRefreshUi);
                }

            }

        } catch (Exception e) {
            LogManager.e(TAG, "onClick", e);
        }
    }

    /**
     * 非wifi状态下提示用户是否继续上传
     */
    private void show3GDialog(final Activity activity, final UploadAlbumTools uploadAlbumTools,
                              final AlbumInfo albumInfo, final IRefreshUi mIRefreshUi, final SHARE_TYPE shareType) {
        // Builds a two-button message dialog. Button presses go to OnDialogListener, which holds
        // what it needs to start the upload later.
        String strMessage = activity.getResources().getString(R.string.dialog_mb_message);
        Dialog dialog = DialogTools.getMessageDialog(
                activity,
                activity.getResources().getString(R.string.app_name),
                strMessage,
                activity.getResources().getString(R.string.continue_upload),
                activity.getResources().getString(R.string.cancel),
                null,
                new OnDialogListener(activity, uploadAlbumTools, albumInfo, mIRefreshUi,
                        shareType)
        );
        dialog.show();
    }

    class OnDialogListener implements DialogOnClickListener {

        /**
         * Not final, because the continue branch fills it in when no task was passed.
         */
        private UploadAlbumTools uploadAlbumTools;
        private AlbumInfo albumInfo;
        private Activity activity;
        private IRefreshUi mIRefreshUi;
        private SHARE_TYPE shareType;

        public OnDialogListener(Activity activity, UploadAlbumTools uploadAlbumTools,
                                AlbumInfo albumInfo, IRefreshUi mIRefreshUi, SHARE_TYPE shareType) {
            this.activity = activity;
            this.uploadAlbumTools = uploadAlbumTools;
            this.albumInfo = albumInfo;
            this.mIRefreshUi = mIRefreshUi;
            this.shareType = shareType;
        }

        @Override
        public void onDialogClick(DialogInterface dialog, int which, int id) {
            // The ids match the inline comments: -7 opens system settings, -6 cancels, and -5
            // starts the upload on mobile data.
            switch (id) {
                case -7:// 去设置
                    activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    dialog.dismiss();
                    break;
                case -6:// 取消
                    dialog.dismiss();
                    break;
                case -5:// 继续上传
                    dialog.dismiss();
                    Toast.makeText(activity, R.string.starting_upload_photo, Toast.LENGTH_SHORT)
                            .show();

                    // Creates a task if none exists, then always attaches a share-enabled
                    // UploadListener. Unlike the Wi‑Fi path, uploadBitmap is called with false
                    // here.
                    if (uploadAlbumTools == null) {
                        uploadAlbumTools = new UploadAlbumTools(albumInfo);
                    }

                    uploadAlbumTools.setListener(new UploadListener(albumInfo,
                            shareType, true, mIRefreshUi));

                    uploadAlbumTools.uploadBitmap(albumInfo, false);
                    LogManager.d(TAG, "onDialogClick  正在上传");
                    if (mIRefreshUi != null) {
                        mIRefreshUi.showProgress(true);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The album argument of the constructor is not stored. Each callback works on the AlbumInfo
     * handed to it by the upload task.
     */
    public class UploadListener implements IUploadListener {

        private SHARE_TYPE mShareType;
        private boolean isShareClick;
        private IRefreshUi mIRefreshUi;

        public UploadListener(AlbumInfo albumInfo2, SHARE_TYPE shareType, boolean isShareClick,
                              IRefreshUi mIRefreshUi) {
            this.mShareType = shareType;
            this.isShareClick = isShareClick;
            this.mIRefreshUi = mIRefreshUi;
        }

        @Override
        public void onUploadEnd(AlbumInfo albumInfo) {
            // If the cover has no server key yet, it is uploaded first and uploadFace continues to
            // the JSON step. Otherwise the JSON is posted directly.
            if (albumInfo.faceMd == null || albumInfo.faceMd.equals("null")
                    || albumInfo.faceMd.equals("")) {
                uploadFace(albumInfo, mShareType, isShareClick, mIRefreshUi);

                LogManager.d(TAG, "onUploadEnd 上传相册的封面");
            } else {
                uploadAlbumJson(albumInfo, mShareType, isShareClick, mIRefreshUi);

                LogManager.d(TAG, "onUploadEnd  上传JSON");
            }
        }

        @Override
        public void onError(AlbumInfo albumInfo) {
            if (mIRefreshUi != null) {
                mIRefreshUi.showProgress(false);
            }
        }

        @Override
        public void onProgress(AlbumInfo albumInfo, int count) {
            try {

                LogManager.d(TAG, "count-->" + count + " size--> " + albumInfo.count);

                // A count of 0 is skipped, which avoids dividing by zero. The percentage uses
                // integer division and is capped at 95: 7 of 20 gives 35, and 20 of 20 gives 100,
                // which becomes 95. The bar stays below full until PostJsonListener hides it.
                if (albumInfo.count != 0) {
                    int progress = (count * 100 / albumInfo.count);
                    if (progress > 95) {
                        progress = 95;
                    }

                    if (mIRefreshUi != null) {
                        mIRefreshUi.onProgress(progress);
                    }
                }
            } catch (Exception e) {
                LogManager.e(TAG, "", e);
            }
        }
    }

    /**
     * 刷新ui
     */
    public interface IRefreshUi {

        /**
         * 设置进度条的状态
         */
        public void showProgress(boolean show);

        /**
         * 刷新进度
         */
        public void onProgress(int progress);
    }
}
