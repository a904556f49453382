package com.garnevex.common.service.notify;

import android.app.Notification;
import android.content.Context;

/**
 * A kind of notification of the app; the subclass fills in the Notification it is given.
 */
public abstract class SubNotification {

	protected final Context mContext;

	public SubNotification(Context context) {
		mContext = context;
	}

	public abstract void setNotification(Notification notification);
}
