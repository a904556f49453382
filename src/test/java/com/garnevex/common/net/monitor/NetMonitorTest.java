package com.garnevex.common.net.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garnevex.common.observable.NetObserver;
import com.garnevex.common.tools.NetTools;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A change of the connection reaches each registered NetObserver, and no removed one.
 */
@RunWith(RobolectricTestRunner.class)
public class NetMonitorTest {

	@Test
	public void observersHearTheConnectionChangeUntilRemoved() {
		Application app = RuntimeEnvironment.getApplication();
		final List<Boolean> heard = new ArrayList<Boolean>();
		NetObserver observer = new NetObserver() {
			@Override
			public void notify(NetAction action) {
				heard.add(action.isAvailable());
			}
		};
		NetMonitor.getInstance().init(app);
		NetTools.initApplicationContext(app);
		NetMonitor.getInstance().addObserver(observer);
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals("[false]", heard.toString());
		assertTrue(NetTools.isNoNet());

		NetMonitor.getInstance().delObserver(observer);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals(1, heard.size());
	}
}
