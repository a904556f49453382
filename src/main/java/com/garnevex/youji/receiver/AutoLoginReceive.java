/*
 * Keeps the stored login fresh with a repeating wake-up alarm that broadcasts ACTION_TOKEN to this
 * receiver. launchAutoLogin derives the interval from the user's expire time and schedules the
 * alarm. onReceive then calls refreshLogin, which sends the saved login and password to the login
 * URL. onRequestSuccess stores the user built from the reply in both UserConstants and YJLocal.
 * cancelAlarm rebuilds the same intent so that it matches the scheduled alarm.
 */
package com.garnevex.youji.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.constant.UserConstants;
import com.garnevex.common.local.bean.UserInfo;
import com.garnevex.common.local.bean.UserLocal;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.tools.LoginHelper;

import config.MyConfig;

import unnamed.UserInfoResultListener;

public class AutoLoginReceive extends BroadcastReceiver {
	/**
	 * Ten minutes in milliseconds; launchAutoLogin schedules nothing for a shorter interval.
	 */
	public static final int MIN_TIME = 10 * 60 * 1000;
	public static final String TAG = "AutoLoginReceive";
	public static final String ACTION_TOKEN = "com.youji.action.updatetoken";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION_TOKEN)) {
			refreshLogin();
			LogManager.d(TAG, "onReceive--->" + ACTION_TOKEN);
		}
	}

	/**
	 * 开启闹钟
	 */
	private static void scheduleAlarm(Context context, long time, long Repeat_time) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent Broadcastintent = new Intent(context, AutoLoginReceive.class);
		Broadcastintent.setAction(ACTION_TOKEN);
		// Request code 1000 and the ACTION_TOKEN action must match cancelAlarm, or cancel will not
		// find this PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1000, Broadcastintent, 0);
		// The first alarm fires at the given wall-clock time and repeats every Repeat_time
		// milliseconds, waking the device.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, Repeat_time, pendingIntent);
	}

	/**
	 * 取消
	 */
	public static void cancelAlarm(Context context) {
		Intent intent = new Intent(context, AutoLoginReceive.class);
		intent.setAction(ACTION_TOKEN);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1000, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

	public static void launchAutoLogin(Context mContext, UserLocal user) {
		if (user == null) {
			// With no user passed, the stored user for the current id is loaded and also set as
			// the current user.
			user = YJLocal.getInstance().getUser(UserManager.getUserId());
			UserConstants.getInstance().setUser(user);
		}
		if (user != null) {
			// Interval is 80% of the expire time converted to milliseconds: an expire time of 3600
			// gives 2,880,000 ms, so the alarm fires after 48 minutes and repeats at that rate.
			// Any value below 750 gives less than MIN_TIME, and no alarm is set.
			int launchTime = (int) (user.getExpire_time() * 1000 * 0.8f);
			if (launchTime >= MIN_TIME) {
				long time = System.currentTimeMillis() + launchTime;
				AutoLoginReceive.scheduleAlarm(mContext, time, launchTime);
			}
		}
	}

	private void refreshLogin() {
		String uuid = MyConfig.getUserId();
		final UserLocal user = YJLocal.getInstance().getUser(uuid);
		// A refresh is sent only when the stored user has both a non-empty login and a non-empty
		// password.
		if (user != null && user.getLogin() != null && !user.getLogin().equals("") && user.getPassword() != null && !user.getPassword().equals("")) {
			String url = URLFactory.getLoginUrl(user.getLogin(), user.getPassword());
			// The request gets this receiver and the stored user, so the reply can be matched to
			// the user it refreshes.
			DataProvider.getInstance().getData(url, false, new UserInfoResultListener(this, user));
		}
	}

	public void onRequestSuccess(UserInfo mItem, UserLocal user) {
		// The new local user is built from the reply, keeping the password already stored.
		UserLocal ul2 = LoginHelper.getUserLocal(mItem, user.getPassword());
		if (user != null) {
			UserConstants.getInstance().setUser(ul2);
			YJLocal.getInstance().saveUser(ul2);
		}
	}
}
