/*
 * Daily check-in. signIn is meant to run from every screen's onResume and calls the server only
 * when a logged-in user has not yet checked in on the current day. The static isSigning flag keeps
 * one request in flight across all instances. A "userId|yyyy-MM-dd" key in MyConfig remembers the
 * last successful day, and it is written only when the server accepts the check-in or reports a
 * repeat.
 */
package com.garnevex.youji.tools;

import android.app.Activity;

import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.DateTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.SignResult;
import com.garnevex.youji.login.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import config.MyConfig;

/**
 * 每日签到。每个页面 onResume 都会调用: 只有登录用户当天还没签到时才请求服务器, 一天一次
 */
public class SignTools {
	private static final String TAG = "SignTools";
	private static final String KEY_SIGN_DAY = "key_sign_day";
	/**
	 * Static, so it is shared by every SignTools instance and cleared by either callback.
	 */
	private static boolean isSigning = false;

	public void signIn(Activity activity) {
		if (isSigning || !UserManager.isLogin()) {
			return;
		}
		// 记录的是 "用户id|日期", 换了用户要重新签到
		final String signDay = UserManager.getUserId() + "|"
				+ DateTools.transTimeInMillisToString(System.currentTimeMillis(), "yyyy-MM-dd");
		// Any mismatch, such as a new day or another user, sends a request; a null stored value
		// never matches.
		if (signDay.equals(MyConfig.getNormalString(KEY_SIGN_DAY, null))) {
			return;
		}
		isSigning = true;
		String url = URLFactory.HTTP_HEAD2 + "/api/score/sign?";
		DataProvider.getInstance().getData(url, false, new DataListener() {

			@Override
			public void onNoData(int state) {
				// Cleared first so a failed request cannot block later attempts. The day stays
				// unsaved, so the next resume tries again.
				isSigning = false;
				LogManager.d(TAG, "state=" + state);
			}

			@Override
			public void onDataReady(Object result) {
				// Cleared before parsing so a parse exception cannot leave the flag stuck.
				isSigning = false;
				try {
					RequestResult<SignResult> data = new Gson().fromJson(result.toString(),
							new TypeToken<RequestResult<SignResult>>() {
							}.getType());
					// 签到成功, 或者今天已经签过
					if (data != null && ("0".equals(data.error_code)
							|| String.valueOf(HttpConstant.ResultCode.REPEAT).equals(data.error_code))) {
						// Other error codes leave the key unchanged, so the next call tries again.
						MyConfig.setNormalString(KEY_SIGN_DAY, signDay);
					}
				} catch (Exception e) {
					LogManager.e(TAG, "signIn", e);
				}
			}
		});
	}
}
