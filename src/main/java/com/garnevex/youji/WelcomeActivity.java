/*
 * Splash screen. It shows the app version and, if a start image is cached, that image; for
 * first-release channels it also shows a partner logo. It then posts two delayed messages to
 * WelcomeHandler. The static init runs app-wide start-up work once, guarded by the static isInted
 * flag. That work loads stored photos, starts the system photo scan, loads albums and templates,
 * and sets up YTService and the Umeng analytics channel. Any exception in onCreate is logged, and
 * the remaining steps are skipped.
 */
package com.garnevex.youji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.service.YTService;
import com.garnevex.common.task.MyAsyncTaskHandler;
import com.garnevex.common.tools.AppVersionHelper;
import com.garnevex.common.tools.ChannelUtil;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.ShortcutTools;
import com.garnevex.youji.dbtask.GetSystemPhotosTask2;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.tools.LoadAlbumTemplete;
import com.garnevex.youji.tools.LoadDemoAlbum;
import com.garnevex.youji.tools.LoadSystemAlbum;

import config.MyConfig;

import unnamed.WelcomeHandler;

public class WelcomeActivity extends RootActivity {
	private ImageView splashImage;
	private TextView versionText;
	private Bitmap bitmap = null;
	private ImageView channelImage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		try {
			long s = System.currentTimeMillis();
			// s is taken just before this line, so the logged elapsed time is close to zero.
			LogManager.e("WelcomeActivity", "onCreate time " + (System.currentTimeMillis() - s));
			splashImage = (ImageView) findViewById(R.id.splashImage);
			versionText = (TextView) findViewById(R.id.actvity_version);
			versionText.setText("V "+ AppVersionHelper.getAppVersion(this));
			initData();
			// Messages 0 and 1 both fire after 2000 ms, and WelcomeHandler decides what each one
			// does.
			handler.sendEmptyMessageDelayed(0, 2000);
			handler.sendEmptyMessageDelayed(1, 2000);
			ShortcutTools.createShortcut(this, R.string.app_name, R.drawable.ic_launcher, WelcomeActivity.class);
			// init is guarded, so recreating this activity repeats only the screen setup.
			init(this);
			channelImage = (ImageView)findViewById(R.id.channelImage);
			if(ChannelUtil.isShoufa) {
				channelImage.setVisibility(View.VISIBLE);
				// Only these two partner numbers set a logo; any other first-release partner shows
				// the view with whatever the layout holds.
				if("1220101".equals(APPConstant.mPartnerNo))
					channelImage.setImageResource(R.drawable.wangyi_logo_img);
				else if("1260101".equals(APPConstant.mPartnerNo)) 
					channelImage.setImageResource(R.drawable.ic_logo_xiaomi);
			} else {
				channelImage.setVisibility(View.GONE);
			}
			System.out.println(ChannelUtil.isShoufa+" no "+APPConstant.mPartnerNo);
			LogManager.e("WelcomeActivity", "onCreate end");
		} catch (Exception e) {
			LogManager.e("WelcomeActivity", "onCreate", e);
		}
	}
	/**
	 * The flag is set before the work runs, so a step that throws is not retried on a later call.
	 */
	public static boolean isInted = false;
	public static void init(Context context){
		if(!isInted){
			isInted = true;
			YoujiApplication.mPhotoInfoList = YJLocal.getInstance().getAllPhotos("DESC");
			
			// More than 10000 stored photos clears both the store and the in-memory list. For
			// example, 10001 entries are all dropped, while 10000 are kept.
			if (YoujiApplication.mPhotoInfoList != null && YoujiApplication.mPhotoInfoList.size() > 10000) {
				YJLocal.getInstance().delAllPhotos();
				YoujiApplication.mPhotoInfoList.clear();
			}
			
			startSystemPhotoTask();
			
			LoadSystemAlbum.getInstance().loadAlbums();
			
			if(!YoujiApplication.isNoDemoYoji)
				LoadDemoAlbum.getInstance().loadAlbums();
			
			LoadAlbumTemplete.getInstance().loadAlbumTypes();
			
			YTService.getInstance().init(context, APPConstant.mPartnerNo);
			AnalyticsConfig.setChannel(APPConstant.mPartnerNo);
			// Umeng debug mode is on for this one partner number only.
			if ("1010101".equals(APPConstant.mPartnerNo)) {
				MobclickAgent.setDebugMode(true);
			} else {
				MobclickAgent.setDebugMode(false);
			}
			MobclickAgent.openActivityDurationTrack(false);
			MobclickAgent.updateOnlineConfig(context);
		}
	}

	/**
	 * Created with the instance fields, before onCreate runs, so the messages posted there have a
	 * handler.
	 */
	private Handler handler = new WelcomeHandler(this);

	@Override
	protected void onDestroy() {
		releaseImages();
		super.onDestroy();
	}

	private void releaseImages() {
		splashImage.setImageBitmap(null);
		// bitmap stays null when no downloaded start image was decoded, so only a decoded image is
		// recycled.
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	/**
	 * 启动图: 服务器下发后由 UpdateApp 下载, 地址记在 WELCOME_IMG, 文件名是地址的 hashCode
	 */
	private void initData() {
		String url = MyConfig.getNormalString("WELCOME_IMG", null);
		if (url != null) {
			// A missing or unreadable file makes decodeFile return null, and the layout's splash
			// image stays.
			bitmap = BitmapFactory.decodeFile(APPConstant.mImgDir + "/" + url.hashCode());
			if (bitmap != null) {
				splashImage.setImageBitmap(bitmap);
			}
		}
	}
	private static void startSystemPhotoTask() {
		MyAsyncTaskHandler.execute("LocalFileTask", new GetSystemPhotosTask2());
	}
}
