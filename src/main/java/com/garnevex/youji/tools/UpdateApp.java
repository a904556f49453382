/*
 * Checks a server for a newer app version and carries the update through. The check first makes
 * sure CPU data is loaded, reading it from a file when needed. It then builds an update URL from
 * screen size and CPU values and parses the JSON reply. It applies side settings from the reply
 * and compares version codes. The result is a force-update dialog, an install dialog for an
 * already finished download, a background download, or a mobile-network dialog. The singleton
 * keeps mContext, mVersionInfo and mDialog from the latest updateApp call, and the dialog
 * listeners, download paths and install() read them later, so updateApp must run first.
 */
package com.garnevex.youji.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.bean.VersionInfo;
import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.download.DownUpManager;
import com.garnevex.common.download.itask.ITaskStateChangeListener;
import com.garnevex.common.download.task.DownloadTask;
import com.garnevex.common.download.task.DownloadTaskInfo;
import com.garnevex.common.file.FileManager;
import com.garnevex.common.file.ifile.OnFileOperateListener;
import com.garnevex.common.local.bean.ApkInfo;
import com.garnevex.common.tools.AppVersionHelper;
import com.garnevex.common.tools.Cpu;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.DialogTools.DialogOnClickListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.common.tools.Network;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.YJUpdateResult;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.login.LocationManager;
import com.garnevex.youji.service.DownloadImgService;

import config.MyConfig;

import java.io.File;

public class UpdateApp {

    private static final String TAG = "UpdateApp";
    /**
     * Eager singleton; the constructor is private, so every caller shares this instance and its
     * fields.
     */
    private static UpdateApp mInstance = new UpdateApp();

    /**
     * Written by initScreenParam on each updateApp call; width always holds the smaller side.
     */
    public int mScreenWidth, mScreenHeight;
    /**
     * Starts at 30000 and is overwritten with result.random every time a reply parses to a
     * non-null result.
     */
    public static int randomTime = 30*1000;
    /**
     * Activity from the most recent updateApp call; dialog buttons and install() start activities
     * or finish through it, so a later check redirects them to the newer activity.
     */
    Activity mContext;

    /**
     * Holds only the force-update dialog, so its buttons can dismiss it.
     */
    Dialog mDialog = null;

    /**
     * Version info of the latest reply; the mobile-network dialog's browser button reads
     * package_url from here.
     */
    VersionInfo mVersionInfo;

    /**
     * ONLAUNCH checks return silently on errors or when no update is needed; ONUSER checks explain
     * the outcome with a toast.
     */
    public enum LAUNCH_TYPE {
        ONLAUNCH, ONUSER
    }
    /**
     * Chooses which URLFactory update URL updateApp requests.
     */
    public enum APP {
        MY_TEAM,YOU_JI
    }

    private UpdateApp() {

    }

    public static UpdateApp getInstance() {
        return mInstance;
    }

    /**
     * Initializes Cpu, then proceeds at once if a CPU type is already known; otherwise it reads
     * the CPU file and resumes from UpdateFileOperateListener, so the request always carries CPU
     * values.
     */
    public void updateAppOnLaunch(Activity ctx, String packageName, APP MyTeam){

        Cpu.getCpuInstance().init();

        Cpu ins = Cpu.getCpuInstance();
        String cpuType = ins.getCpuType();
        // A null or empty type means the CPU data is not loaded yet.
        if(cpuType != null && !cpuType.equals("")){
            UpdateApp.getInstance().updateApp(ctx, LAUNCH_TYPE.ONLAUNCH, packageName, MyTeam);
        }else{
            FileManager.readCpu(new UpdateFileOperateListener(ctx, packageName, MyTeam));
        }
    }

    /**
     * Callback for FileManager.readCpu that carries the original arguments so the launch check can
     * resume once the file has been read.
     */
    static class UpdateFileOperateListener implements OnFileOperateListener     {
        private Activity ctx;
        private String packageName;
        private APP app;

        public UpdateFileOperateListener(Activity ctx,String packageName, APP MyTeam){
            this.ctx = ctx;
            this.app = MyTeam;
            this.packageName = packageName;
        }

        @Override
        public void OnResult(String fileName, Object ent) {
            // Runs the update whatever fileName and ent hold, then logs the CPU values that were
            // loaded.
            UpdateApp.getInstance().updateApp(ctx, LAUNCH_TYPE.ONLAUNCH, packageName, app);
            LogManager.d(TAG, "cpu  num-->" + Cpu.getCpuInstance().getCpuNum()
                    + "   cpu type--->" + Cpu.getCpuInstance().getCpuType()
                    + "   cpu fraq--->" + Cpu.getCpuInstance().getCpuFreq());
        }

    }

    /**
     * Builds the request URL from screen and CPU data and fetches it asynchronously; the result is
     * handled in the DataListener callbacks, not returned.
     */
    public void updateApp(final Activity ctx, final LAUNCH_TYPE type, final String packageName, APP app){
        mContext = ctx;

        initScreenParam(mContext);

        // Because initScreenParam orders the sides, a 1080x1920 screen gives "1080*1920" in either
        // orientation.
        String resolut = mScreenWidth + "*" + mScreenHeight;

        int cpu_num = Cpu.getCpuInstance().getCpuNum();
        String cpu_type = Cpu.getCpuInstance().getCpuType();
        String cpu_fraq = Cpu.getCpuInstance().getCpuFreq();

        String url = null;
        if(app == APP.MY_TEAM){
            url = URLFactory.getMyTeamUpdateUrl(resolut, cpu_num,
                    cpu_type, cpu_fraq, APPConstant.mSpotId);
        }else if(app == APP.YOU_JI){
            url = URLFactory.getYoujiUpdateUrl(resolut, cpu_num,
                    cpu_type, cpu_fraq, APPConstant.mSpotId);
        }

        LogManager.d(TAG, "url-->" + url);

        // A missing reply passes the loader code to onNoHttpResult, which stays silent for launch
        // checks.
        DataProvider.getInstance().getData(url, false, new DataListener() {
            @Override
            public void onNoData(int loader) {
                onNoHttpResult(ctx, type, loader);
            }

            @Override
            public void onDataReady(Object data) {
                try{
                    LogManager.d(TAG, "result--->" + data);

                    Gson gson = new Gson();
                    // Any parse or handling exception is caught below and only logged, so a
                    // malformed reply never reaches the user.
                    YJUpdateResult result = (YJUpdateResult) gson.fromJson(data.toString(), YJUpdateResult.class);
                    if(result != null){
                        // Side settings are applied before the version decision, and onHttpResult
                        // returning early does not stop the image and file downloads that follow.
                        randomTime = result.random;
                        LocationManager.setRecognize_city(result.recognize_city);
                        TempleteUpdateTools.updateTemplete(result.template_info);
                        TempleteUpdateTools.updateTagInfo(result.tag_info);

                        onHttpResult(ctx, type, (YJUpdateResult) result, packageName);
                        MyConfig.setNormalValue("shield_comment_flag", result.shield_comment_flag);

                        downloadImg(result);
                        downloadFile(result);
                    }
                }catch (Exception exception){
                    LogManager.e(TAG, "updateApp", exception);
                }
            }
        });
    }

    /**
     * Starts the file update only on Wi-Fi and only when the reply carries conduct_info.
     */
    public void downloadFile(YJUpdateResult result){
        if (result != null) {
            boolean wifi = NetTools.isWifi();
            if(wifi && result.conduct_info != null){
                UpdateFileTools.checkUpdate(result.conduct_info);
            }
        }

    }

    /**
     * 去下载启动画面
     */
    public void downloadImg(YJUpdateResult result){

        // Same Wi-Fi rule as downloadFile; the boot image is handed to DownloadImgService under
        // the key "WELCOME_IMG".
        if (result != null) {
            boolean wifi = NetTools.isWifi();
            if(wifi && result.boot_image != null){
                DownloadImgService.downloadImg(result.boot_image, "WELCOME_IMG");
            }
        }
    }


    /**
     * Decides what follows a parsed reply. Example: a server version_code of 12 against an
     * installed 11 reaches haveNewApp, while 11 against 11 returns silently on launch and shows
     * the not-needed toast for a user check.
     */
    final void onHttpResult(Activity ctx, final LAUNCH_TYPE type, YJUpdateResult result, String packageName) {

        // A non-"0" error code ends a launch check here; a user check shows error_msg and still
        // goes on to evaluate version_info.
        if(!result.error_code.equals("0")){
            if (type == LAUNCH_TYPE.ONLAUNCH)
                return;
            Toast.makeText(ctx, result.error_msg, Toast.LENGTH_SHORT).show();
        }
        mVersionInfo = result.version_info;
        if (mVersionInfo == null || mVersionInfo.equals("")) {
            if (type == LAUNCH_TYPE.ONLAUNCH)
                return;
            Toast.makeText(ctx, result.error_msg, Toast.LENGTH_SHORT).show();
        } else if (mVersionInfo.version_code <= AppVersionHelper.getVersionCode(ctx)) {
            if (type == LAUNCH_TYPE.ONLAUNCH)
                return;
            Toast.makeText(ctx, R.string.yt_not_need_update, Toast.LENGTH_SHORT).show();
        } else {
            haveNewApp(mVersionInfo, ctx, type, packageName);
        }
    }

    /**
     * Launch checks stay silent; for user checks, loader code 1 shows the location message and any
     * other code the unstable-network message.
     */
    final void onNoHttpResult(Context ctx, final LAUNCH_TYPE type, int error_code) {
        if (type == LAUNCH_TYPE.ONLAUNCH)
            return;
        if (error_code == 1) {
            Toast.makeText(ctx, R.string.yt_not_find_location, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ctx, R.string.yt_network_not_stable, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Type "1" forces the browser update dialog; otherwise the stored download record for
     * packageName decides between installing, downloading or asking.
     */
    private void haveNewApp(VersionInfo version_info, Activity ctx, LAUNCH_TYPE type, String packageName) {

        if (version_info.type != null && version_info.type.equals("1")) {
            showForceUpdateDialog(ctx, version_info);
        } else {
            ApkInfo info = YJLocal.getInstance().getApkInfo(packageName);
            // A record counts as complete only for the same version code with equal, nonzero
            // sizes; the nonzero test matters because getApkInfo creates records with both sizes
            // set to 0.
            if (info != null && version_info.version_code == info.getVersion_code()
                    && info.getTotalFileSize() == info.getDownloadedSize()
                    && info.getDownloadedSize() != 0) {

                String downloadedApk = info.getSaveDir() + info.getFileName();
                File apk = new File(downloadedApk);
                if (apk.exists()) {
                    showInstallDialog(ctx, downloadedApk, version_info);
                } else {
                    // The record says complete but the file is gone, so it is cleared; nothing is
                    // downloaded in this call, and the next check starts a fresh download.
                    YJLocal.getInstance().crearApkInfo(packageName);
                }
            } else {
                // Any other existing record is stale or partial: its file is deleted and the
                // record cleared before a new download.
                if(info != null && info.getSaveDir() != null ){
                    String path = info.getSaveDir()+info.getFileName();
                    FileManager.delFile(path, null);
                    YJLocal.getInstance().crearApkInfo(packageName);
                }

                Network.Type netType = Network.getType(ctx);

                // Wi-Fi downloads without asking; mobile data asks only on user checks; other
                // network types do nothing.
                if (netType == Network.Type.WIFI) {
                    startDownload(version_info, packageName);
                } else if (netType == Network.Type.MOBILE) {
                    if (type == LAUNCH_TYPE.ONLAUNCH) {
                        return;
                    }
                    show3GDialog(ctx);
                }
            }
        }
    }

    /**
     * Resumes from the stored record. When the record has no URL, a fresh record is built from
     * version, saved, and its leftover file deleted. Unlike startDownload, it passes the stored
     * total size to the task.
     */
    private void goOnDownload(String packageName, VersionInfo version){
        ApkInfo info = YJLocal.getInstance().getApkInfo(packageName);
        if(info.getDownUrl() == null || info.getDownUrl().equals("") ){
            info = getApkInfo(version, packageName);
            YJLocal.getInstance().saveApkInfo(info);

            String path = info.getSaveDir()+info.getFileName();
            FileManager.delFile(path, null);
        }

        DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo();

        downloadTaskInfo.setDownUrl(info.getDownUrl());
        downloadTaskInfo.setFileName(info.getFileName());
        downloadTaskInfo.setFileSize(info.getTotalFileSize());
        downloadTaskInfo.setTemporaryName(info.getTemporaryName());
        downloadTaskInfo.setSavePath(info.getSaveDir());

        // The task is added and then started under its download URL, the same key DownloadListener
        // uses to look it up again.
        DownUpManager.getInstance("download").
                addTask(downloadTaskInfo, new DownloadListener(info.getVersion(), packageName));
        DownUpManager.getInstance("download").startTask(downloadTaskInfo.getDownUrl());
    }

    /**
     * Needs a non-empty package_url. It saves a fresh record with zero sizes before queuing, so
     * DownloadListener and the completeness test in haveNewApp can find it.
     */
    private void startDownload(VersionInfo version, String packageName){
        if (version != null) {
            if (version.package_url != null && !version.package_url.equals("")) {
                ApkInfo info = getApkInfo(version, packageName);
                YJLocal.getInstance().saveApkInfo(info);

                DownloadTaskInfo downloadTaskInfo = new DownloadTaskInfo();
                downloadTaskInfo.setDownUrl(version.package_url);
                downloadTaskInfo.setFileName(info.getFileName());
                downloadTaskInfo.setTemporaryName(info.getTemporaryName());
                downloadTaskInfo.setSavePath(info.getSaveDir());

                DownUpManager.getInstance("download").
                        addTask(downloadTaskInfo, new DownloadListener(version.version, packageName));
                DownUpManager.getInstance("download").startTask(downloadTaskInfo.getDownUrl());
            }
        }
    }

    /**
     * Keeps the stored record in step with the download: updateDatabase saves progress, and the
     * finished state copies the final sizes so haveNewApp can later see the download as complete.
     */
    static class DownloadListener implements ITaskStateChangeListener {
        private String version = null;
        private String packageName = null;

        public DownloadListener(String version, String packageName){
            this.version = version;
            this.packageName = packageName;
        }

        @Override
        public void OnTaskStateChanged(int taskState) {
            // 64: download finished, store the final sizes
            if (taskState == 64) {
                try{
                    ApkInfo info = YJLocal.getInstance().getApkInfo(packageName);
                    if(info != null){
                        // The task is found by the record's URL; a missing task or any other
                        // failure is caught and logged, leaving the record unchanged.
                        DownloadTask task1 =
                                (DownloadTask) DownUpManager.getInstance("download").getTask(info.getDownUrl());
                        DownloadTaskInfo taskInfo1 = task1.getDownloadTaskInfo();
                        info.setDownloadedSize(taskInfo1.getDownloadedSize());
                        info.setTotalFileSize(taskInfo1.getFileSize());
                        YJLocal.getInstance().saveApkInfo(info);
                    }
                }catch (Exception ex){
                    LogManager.e(TAG, "OnTaskStateChanged", ex);
                }
            }
        }

        @Override
        public void onProgressUpdate(long progress) {

        }

        @Override
        public void updateDatabase(long downLoadSize) {
            YJLocal.getInstance().saveApkSize(packageName, version, downLoadSize);
        }
    }


    /**
     * Builds a fresh record with zero sizes. Example: packageName "com.x" with version "2.1" gives
     * file "com.x.2.1" and temp file "com.x.2.1.temp" in APK_DIR.
     */
    private ApkInfo getApkInfo(VersionInfo version, String packageName){
        ApkInfo info = new ApkInfo();
        info.setDescription(version.description);
        info.setDownloadedSize(0);// 初始化下载的文件大小
        info.setTotalFileSize(0); // 刚开始的时候，文件总大小为0，当连接成功又更新了这个文件大小
        info.setDownUrl(version.package_url);
        info.setFileName(packageName+"."+version.version);// 下载的文件名字带版本信息
        info.setTemporaryName(packageName+"."+version.version+".temp");
        info.setSaveDir(APPConstant.APK_DIR);
        info.setVersion(version.version);
        info.setVersion_code(version.version_code);
        return info;
    }

    /**
     * 强制更新弹出框
     */
    private void showForceUpdateDialog(final Activity ctx,
                                       final VersionInfo result) {
        // Both buttons dismiss the dialog and finish the activity: OK opens package_url in a
        // browser first, cancel only closes.
        if (result == null)
            return;
        String title = ctx.getResources().getString(R.string.yt_update_title) + "v" + result.version + "更新";
        String description = result.description;

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.yt_setting_update_force_update_dialog, null);

        TextView upData_title = (TextView) view
                .findViewById(R.id.yt_setting_update_force_title);
        TextView upData_desc = (TextView) view
                .findViewById(R.id.yt_setting_update_force_desc);

        Button upData_ok = (Button) view.findViewById(R.id.yt_setting_update_force_ok);

        Button upData_cancle = (Button) view.findViewById(R.id.yt_setting_update_force_cancle);
        upData_title.setText(title);

        upData_desc.setText(description);
        upData_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses mContext, which updateApp set to this ctx unless a later check replaced it.
                startBrowser(mContext, result.package_url);
                if(mDialog != null){
                    mDialog.dismiss();
                }
                mContext.finish();
            }
        });

        upData_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mDialog != null){
                    mDialog.dismiss();
                }
                mContext.finish();
            }
        });

        // The dialog is built first but shown only while the activity is not finishing.
        mDialog = DialogTools.getCustomDialog(ctx, null, -1, view, null,
                null, null, null);
        if (ctx.isFinishing()) {
            return;
        }
        mDialog.show();

    }

    /**
     * Index -5 opens the latest package URL in a browser and dismisses; -6 only dismisses; -7
     * opens system settings and leaves the dialog open.
     */
    private DialogOnClickListener m3GDialogClick = new DialogOnClickListener() {
        public void onDialogClick(DialogInterface dialog, int button, int index) {
            switch (index) {
                case -5:
                    startBrowser(mContext, mVersionInfo.package_url);
                    dialog.dismiss();
                    break;
                case -6:
                    dialog.dismiss();
                    break;
                case -7:
                    mContext.startActivity(new Intent(
                            android.provider.Settings.ACTION_SETTINGS));
                default:
                    break;
            }
        }
    };

    /**
     * Offers three buttons on a mobile connection; m3GDialogClick handles each by its index.
     */
    public void show3GDialog(Context ctx) {
        String message = ctx.getResources()
                .getString(R.string.yt_wlan_not_wifi);
        String ok_buttion = ctx.getResources()
                .getString(R.string.yt_wlan_open_setting);
        Dialog dialog = DialogTools.getMessageDialog(
                ctx,
                ctx.getResources().getString(R.string.yt_update_title),
                message,
                ok_buttion,
                ctx.getResources().getString(R.string.yt_not_update_now),
                ctx.getResources().getString(
                        R.string.yt_wlan_download_temp),
                m3GDialogClick);
        dialog.show();
    }

    /**
     * The title ends like "v2.1更新"; the middle button is null, so only install and not-now labels
     * are passed.
     */
    public void showInstallDialog(Context ctx, String downloadApk, VersionInfo version) {

        String message = version.description;
        Dialog dialog = DialogTools.getMessageDialog(
                ctx,
                ctx.getResources().getString(R.string.yt_update_title) + "v"
                        + version.version + "更新", message,
                ctx.getResources().getString(R.string.yt_install_update), null,
                ctx.getResources().getString(R.string.yt_not_update_now),
                new InstallDialogClickListener(downloadApk));
        dialog.show();
    }


    /**
     * Index -5 launches the installer for the stored APK path and dismisses; -7 only dismisses.
     */
    class InstallDialogClickListener implements DialogOnClickListener{

        private String apkPath;

        public InstallDialogClickListener(String path){
            apkPath = path;
        }

        @Override
        public void onDialogClick(DialogInterface dialog, int button, int index) {
            switch (index) {
                case -5:
                    install(apkPath);
                    dialog.dismiss();
                    break;
                case -7:
                    dialog.dismiss();
                default:
                    break;
            }
        }
    };

    /**
     * A null or empty URL is ignored, so no browser intent is sent.
     */
    final void startBrowser(Context ctx, String url) {
        if (url == null || url.equals("")) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));// url为你要连接的网址

        ctx.startActivity(intent);
    }

    /**
     * Runs chmod 755 on the file, then sends an ACTION_VIEW intent with the APK MIME type through
     * mContext. True means only that the installer activity was started, not that installation
     * succeeded; any exception is logged and gives false.
     */
    public boolean install(String apk_path) {
        boolean installflag = false;
        try {
            String cmd = "chmod 755 " + apk_path;
            Runtime.getRuntime().exec(cmd);

            Uri uri = Uri.fromFile(new File(apk_path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            installflag = true;
        } catch (Exception ex){
            LogManager.e(TAG, "install", ex);
        }

        return installflag;
    }

    /**
     * Stores the screen as portrait: a 1920x1080 landscape reading becomes width 1080 and height
     * 1920.
     */
    private void initScreenParam(Context ctx){
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        if(mScreenWidth > mScreenHeight){
            mScreenWidth = mScreenHeight;
            mScreenHeight = dm.widthPixels;
        }
    }
}
