/*
 * A SubNotification built from a Context whose setNotification override leaves the given
 * Notification unchanged.
 */
package com.garnevex.youji.notify;

import android.app.Notification;
import android.content.Context;

import com.garnevex.common.service.notify.SubNotification;

public class WakeUpNotify extends SubNotification {

	public WakeUpNotify(Context context) {
		super(context);
	}

	@Override
	public void setNotification(Notification n) {

	}

}
