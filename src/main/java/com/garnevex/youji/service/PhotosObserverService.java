/*
 * Unbound, long-running service that keeps a MultiFileObserver on photo storage. onStartCommand
 * runs StartObserverTask directly on the calling thread. The static accessors let helper classes
 * reach the private observer and runnable, and onDestroy stops whatever observer has been stored.
 */
package com.garnevex.youji.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garnevex.youji.observer.MultiFileObserver;

import unnamed.CreateObserverTask;
import unnamed.StartObserverTask;

/**
 * 监听手机存储中照片的增删
 */
public class PhotosObserverService extends Service {
	private MultiFileObserver mFileObserver;
	/**
	 * Built once per service instance, with the service passed in.
	 */
	private final Runnable mObserverRunnable = new CreateObserverTask(this);

	public static MultiFileObserver getFileObserver(PhotosObserverService service) {
		return service.mFileObserver;
	}

	public static void setFileObserver(PhotosObserverService service, MultiFileObserver observer) {
		service.mFileObserver = observer;
	}

	public static Runnable getObserverRunnable(PhotosObserverService service) {
		return service.mObserverRunnable;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new StartObserverTask(this).run();
		// START_STICKY asks the system to recreate the service after it is killed and to call
		// onStartCommand again with a null intent.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// The field stays null until some code stores an observer through setFileObserver.
		if (mFileObserver != null) {
			mFileObserver.stopWatching();
		}
		super.onDestroy();
	}
}
