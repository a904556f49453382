package com.garnevex.common.service;

import android.content.Context;

/**
 * Stand-in for the client of the maker's push service. The push server, which would send the
 * com.garnevex.action.* broadcasts that carry a PushInfo ("push_info"), cannot be had, so init
 * only keeps the application Context and the partner number and no push arrives.
 */
public class YTService {

	private static final YTService INSTANCE = new YTService();

	private Context mContext;
	private String mPartnerNo;

	public static YTService getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String partnerNo) {
		mContext = context.getApplicationContext();
		mPartnerNo = partnerNo;
	}
}
