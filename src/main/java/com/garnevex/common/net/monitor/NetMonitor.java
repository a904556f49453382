/*
 * A singleton that, after init, registers one receiver for connectivity broadcasts. Each broadcast
 * becomes a NetAction passed to a snapshot of the registered observers. Observers can be added or
 * removed at any time, before or after init.
 */
package com.garnevex.common.net.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.garnevex.common.observable.NetObserver;
import com.garnevex.common.observable.NetObserver.NetAction;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.Network;

import java.util.ArrayList;

/**
 * Watches the connection and tells each NetObserver when it changes, on the UI thread.
 */
public class NetMonitor {
	private static final String TAG = "NetMonitor";
	private static final NetMonitor INSTANCE = new NetMonitor();

	private final ArrayList<NetObserver> observers = new ArrayList<NetObserver>();
	private Context context;

	public static NetMonitor getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// The application context is used where there is one, so the receiver is not tied to an
		// activity's life.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// A second call with the same application returns before registering another receiver.
		if (this.context == app) {
			return;
		}
		this.context = app;
		this.context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				// Reads availability when the broadcast arrives, not from the intent's extras.
				notifyObservers(new NetAction(Network.isAvailable(ctx)));
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * Null and an observer already present are ignored, so each is told once per change.
	 */
	public synchronized void addObserver(NetObserver observer) {
		if (observer != null && !observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public synchronized void delObserver(NetObserver observer) {
		observers.remove(observer);
	}

	/**
	 * The copy is taken under the lock, so an observer that adds or removes observers inside
	 * notify changes the list, not the loop. The observers are called outside the lock.
	 */
	private void notifyObservers(NetAction action) {
		ArrayList<NetObserver> copy;
		synchronized (this) {
			copy = new ArrayList<NetObserver>(observers);
		}
		LogManager.d(TAG, "available " + action.isAvailable());
		for (NetObserver observer : copy) {
			observer.notify(action);
		}
	}
}
