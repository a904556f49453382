/*
 * Uploads the current camera bitmap as a JPEG to a recognition server, tagged with the device's
 * latitude and longitude, and broadcasts the recognition result. Successful AMap location fixes
 * store the coordinates and call uploadBitmap, and the uploaded flag lets only the first call send
 * anything. uploadBitmap also schedules a timeout message. Once mDiscernUploadResult is set,
 * getResult queries the result by its key, and sendResultBrocast clears the timeout when the
 * result is ready. On destroy, pending messages are dropped, location updates stop and any
 * recognition with a key is cancelled.
 */
package com.garnevex.youji.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.camera.scan.constant.BitmapData;
import com.garnevex.common.DataProvider;
import com.garnevex.common.bean.DiscernUploadResult;
import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.DiscernResult;

import java.io.ByteArrayOutputStream;
import java.util.Observable;
import java.util.Observer;

import unnamed.DiscernHandler;
import unnamed.DiscernResultListener;
import unnamed.DiscernUploadResultListener;

public class BitmapDiscernService extends Service implements AMapLocationListener, Observer {


    private static final String TAG = "BitmapDiscernService";

	/**
	 * Message codes for mHandler; within this class only MSG_UPLOAD_BITMAP and MSG_OUT_TIME are
	 * posted.
	 */
	private static final int MSG_UPLOAD_BITMAP = 0;
	private static final int MSG_GET_RESULT = 1;
	private static final int MSG_CANCEL = 2;
	private static final int MSG_ON_GET_RESULT = 3;
	private static final int MSG_OUT_TIME = 4;

    private byte[] bitmapData = null;
	/**
	 * Stay 0 until a successful fix, so an earlier upload would send "0.0" for both coordinates.
	 */
	private double mLat = 0;
    private double mLng = 0;
    private LocationManagerProxy mLocationManagerProxy;

	/**
	 * Never assigned in this class; getResult and onDestroy read its key.
	 */
	public DiscernUploadResult mDiscernUploadResult = null;
	public DiscernResult mDiscernResult = null;

	public  Handler mHandler = new DiscernHandler(this);

	@Override
    public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		init();
		// Location requests have already started in init, so this message is posted alongside
		// them.
		mHandler.sendEmptyMessageDelayed(MSG_UPLOAD_BITMAP, 1000);
	}

	private void init() {
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        mLocationManagerProxy.requestLocationData(
                "lbs", -1, 10, this);
        mLocationManagerProxy.setGpsEnable(true);
	}

	public static void bindService(Context context,
			ServiceConnection onProductSyncConnection, int flags) {
		LogManager.d(TAG,"bindService");
		Intent intent = new Intent();
		intent.setClass(context, BitmapDiscernService.class);
		context.bindService(intent, onProductSyncConnection, flags);
	}

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		LogManager.d(TAG,"onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	private boolean uploaded = false;
	public void uploadBitmap() {
		// The flag is set before the bitmap check, so a null bitmap still blocks every later
		// upload.
		if(uploaded)
			return;
		uploaded = true;
		LogManager.d(TAG,"uploadBitmap---------");
		// 120000 ms is two minutes; it is posted even when no bitmap is sent.
		mHandler.sendEmptyMessageDelayed(MSG_OUT_TIME, 120000);
		Bitmap bitmap = BitmapData.getInstance().getBitmap();
		if(bitmap != null){
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte []data = baos.toByteArray();
            // Longitude is passed before latitude, with an empty third argument and the spot id
            // from APPConstant.
            String url = URLFactory.getUploadBitmapUrl(mLng + "", mLat + "","", APPConstant.mSpotId);
			DataProvider.getInstance().postByteDate(url,
						new DiscernUploadResultListener(this), data);
		}
	}

	/**
     * 根据上传结果的 key 向服务器查询识别结果
     */
    public final void getResult() {
		LogManager.d(TAG,"getResult---------");
		// Does nothing until an upload result with a key exists.
		if (mDiscernUploadResult != null) {
			String url = URLFactory.getResultUrl(mDiscernUploadResult.key);
            DataProvider.getInstance().getData(url, false,
                    new DiscernResultListener(this));
        }
    }

	private void cancelDiscern(String key){
		String url = URLFactory.getCancelRecognizeUrl(key);
        // No listener is passed, so the response is not handled here.
        DataProvider.getInstance().getData(url, false,null);
	}

	public final void sendResultBrocast(DiscernResult discernResult,boolean isTimeOut){
		// Only a ready result cancels the timeout; a result that isn't ready is still broadcast.
		if (discernResult != null && discernResult.is_ready == 1) {
			mHandler.removeMessages(MSG_OUT_TIME);
		}
		// Sent for every call, including a null result, along with the timeout flag.
		Intent i= new Intent("com.garnevex.action.onresult");
		i.putExtra("result", discernResult);
		i.putExtra("isTimeOut", isTimeOut);
		sendBroadcast(i);
	}
	
	@Override
    public void onDestroy() {
		// Drops the pending upload and timeout messages before location stops.
		mHandler.removeCallbacksAndMessages(null);
		stopLocation();
		LogManager.d(TAG,"onDestroy   mLat-->"+mLat+"  mLng-->"+mLng);
		// Cancels only when an upload result exists, since its key names the recognition.
		if(mDiscernUploadResult != null){
			cancelDiscern(mDiscernUploadResult.key);
		}
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
	}

	private void stopLocation() {
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destory();
		}
		mLocationManagerProxy = null;
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
	@Override
	public void onLocationChanged(final AMapLocation aLocation) {
		// Only fixes whose error code is 0 update the coordinates.
		if (aLocation != null && aLocation.getAMapException().getErrorCode() == 0) {

			mLat = aLocation.getLatitude();
			mLng = aLocation.getLongitude();
			// Runs on every successful fix, but the uploaded flag lets only the first call send.
			uploadBitmap();

			LogManager.d(TAG,"geoLat="+ mLat +" geoLng="+ mLng);
		}
	}

}
