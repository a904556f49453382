/*
 * Runs one-time process setup and holds static values that other screens read. onCreate calls
 * initApp, which reads the channel, loads resource arrays, stores the instance and measures the
 * screen. It then initialises networking, the local database, configuration and URLFactory,
 * switches logging and registers a broadcast receiver. Every step sits in one try block, so an
 * exception stops all later steps and is only printed.
 */
package com.garnevex.youji;

import android.app.Application;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.garnevex.common.bean.PanoramaAnimationInfo;
import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.net.UrlCommon;
import com.garnevex.common.net.monitor.NetMonitor;
import com.garnevex.common.tools.AppVersionHelper;
import com.garnevex.common.tools.ChannelUtil;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.common.tools.PropertiesHelper;
import com.garnevex.youji.bean.PhotoInfo;
import com.garnevex.youji.local.YJLocal;

import config.MyConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GuideReceiver;

public class YoujiApplication extends Application {
	
	
	/**
	 * Null until initApp runs past initChannel and loadResourceArrays.
	 */
	public static YoujiApplication mApplication;
	
	/**
	 * 本次Session的评论数量
	 */
	public static int comment_size = 0;

	/**
	 * Approximate physical size in whole inches, from pixels divided by density and by 160 dp per
	 * inch; for example, 1080 px at density 3.0 gives 360 dp, then 2.25, truncated to 2.
	 */
	public static int mRealWidth;
	public static int mRealHeight;

	@Override
	public void onCreate() {
		super.onCreate();
		initApp();
	}
	public static boolean isNoDemoYoji=true;
	/**
	 * 初始化应用
	 */
	private void initApp() {
		try {
			// The channel must be read before the log switch below, which compares
			// APPConstant.mPartnerNo.
			initChannel();
			loadResourceArrays();
			mApplication=this;
			initScreenMetrics();
			
			NetTools.initApplicationContext(this);
			// 应用包名
			PACKAGE_NAME = AppVersionHelper.getPackageName(this);
			// 打开数据库
			YJLocal.getInstance().init(this, PACKAGE_NAME + ".db");
			// 初始化网络监测工具
			NetMonitor.getInstance().init(this);
			// 装载项目配置
			MyConfig.init(this);
			// 初始化URLFactory
			URLFactory.init(this);
			
			mTitleHeight=getResources().getDimensionPixelSize(R.dimen.title_height);
			// 仅渠道号为1010101时打开日志
			LogManager.setSHOW_LOG("1010101".equals(APPConstant.mPartnerNo));
			UrlCommon.setCommon(URLFactory.getUrlCommonParts());
			UrlCommon.setUploadUrl(URLFactory.URL_UPLOAD);
			registerPushReceiver();


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static final boolean isGuideTest=false;
	/**
	 * Listens app-wide for the com.garnevex.action.push.operation broadcast with a GuideReceiver
	 * that holds this application.
	 */
	private void registerPushReceiver() {
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.garnevex.action.push.operation");
		GuideReceiver receiver=new GuideReceiver(this);
		registerReceiver(receiver,filter);
	}

	private void initChannel(){
		try {
			//默认渠道为101
			APPConstant.mPartnerNo=ChannelUtil.getChannel(this,"101") +"0101";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Android calls onTerminate only in emulated process environments, so on devices the database
	 * is not closed here.
	 */
	@Override
	public void onTerminate() {
		// 关闭数据库
		YJLocal.getInstance().destroy();

		super.onTerminate();
	}



	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	public static PanoramaAnimationInfo panoramaAnimationInfo;

	/**
	 * The scene and theme arrays are paired by index, so each names or ids array must be at least
	 * as long as its ids or sceneIds partner; a shorter one throws and aborts initApp. Duplicate
	 * keys keep the last value.
	 */
	private void loadResourceArrays() {
		mTravelId = PropertiesHelper.getCommonValue("travel_id", "").trim();
		
		photos_name = getResources().getStringArray(R.array.photos_name);
		photos_name2 = getResources().getStringArray(R.array.photos_name2);
		photos_name3 = getResources().getStringArray(R.array.photos_name3);
		photo_des_array = getResources().getStringArray(R.array.photo_des);
		String[] names = getResources().getStringArray(R.array.photo_scene_name);
		String[] ids = getResources().getStringArray(R.array.photo_scene_id);
		for (int i = 0; i < ids.length; i++) {
			mDemoMap1.put(ids[i], names[i]);
		}
		
		String[] ids2 = getResources().getStringArray(R.array.photo_theme_id);
		String[] sceneIds = getResources().getStringArray(R.array.photo_theme_scene_ids);
		for (int i = 0; i < sceneIds.length; i++) {
			mDemoMap2.put(sceneIds[i], ids2[i]);
		}
		
		
		String[] names1 = getResources().getStringArray(R.array.type_name_1);
		String[] names16 = getResources().getStringArray(R.array.type_name_16);
		String[] names17 = getResources().getStringArray(R.array.type_name_17);
		String[] names25 = getResources().getStringArray(R.array.type_name_25);
		// Key 0 uses type_name_1, and its descriptions below reuse photo_des.
		type_name_map.put(0, names1);
		type_name_map.put(16, names16);
		type_name_map.put(17, names17);
		type_name_map.put(25, names25);
		
		names1 = getResources().getStringArray(R.array.photo_des);
		names16 = getResources().getStringArray(R.array.type_des_16);
		names17 = getResources().getStringArray(R.array.type_des_17);
		names25 = getResources().getStringArray(R.array.type_des_25);
		type_des_map.put(0, names1);
		type_des_map.put(16, names16);
		type_des_map.put(17, names17);
		type_des_map.put(25, names25);
	}

	/**
	 * Map scene id to scene name, and theme scene ids to theme id; both are filled in
	 * loadResourceArrays.
	 */
	public static HashMap<String, String>mDemoMap1=new HashMap<String, String>();
	public static HashMap<String, String>mDemoMap2=new HashMap<String, String>();
	public static int mTitleHeight;
	
	private void initScreenMetrics() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;

		// Width is forced to the shorter side so values are in portrait terms; a 1920x1080
		// landscape reading becomes width 1080 and height 1920.
		if (mScreenWidth > mScreenHeight) {
			mScreenWidth = mScreenHeight;
			mScreenHeight = dm.widthPixels;
		}
		mDensity = dm.density;
		mRealWidth = (int) (mScreenWidth / dm.density / 160);
		mRealHeight = (int) (mScreenHeight / dm.density / 160);
        mStatusBarHeight=getStatusBarHeight();
        // The inch sizes above use the full height; only mScreenHeight afterwards excludes the
        // status bar, for example 1920 minus 63 gives 1857.
        mScreenHeight-=mStatusBarHeight;
		LogManager.d("MapTools", "mRealWidth-->" + mRealWidth + "  mRealHeight-->" + mRealHeight + "  mScreenWidth-->"
				+ mScreenWidth + "  mScreenHeight-->" + mScreenHeight + "  dm.density-->" + dm.density);
	}
    public static int mScreenWidth;
    public static int mScreenHeight;
    public static float mDensity;
    public static int mStatusBarHeight;
    /**
     * Looks up the platform status_bar_height dimension, in pixels, from the system resources.
     */
    public static int getStatusBarHeight(){
        return Resources.getSystem().getDimensionPixelSize(Resources.getSystem()
                .getIdentifier("status_bar_height", "dimen", "android"));
    }



	/**
	 * Replaced with the real package name in initApp; the local database file is named after it.
	 */
	public static String PACKAGE_NAME = "com.garnevex.youji";
	/*******************************分割以下用于DEMO********************************/
	public static String[] type_name_array = null;
	public static String[] templete_name_array = null;
	public static String[] photos_name = null;
	public static String[] photos_name2 = null;
	public static String[] photos_name3 = null;
	public static String[] photo_des_array = null;

	/**
	 * 每种DEMO对应的名字
	 */
	public static HashMap<Integer, String[]> type_name_map = new HashMap<Integer, String[]>();
	/**
	 * 每种DEMO对应的名字的描述
	 */
	public static HashMap<Integer, String[]> type_des_map = new HashMap<Integer, String[]>();


	/**
	 * Trimmed travel_id from the common properties, empty when absent.
	 */
	public static String mTravelId = "";

	public static List<PhotoInfo> mPhotoInfoList = new ArrayList<PhotoInfo>();

	public static String level;
}
