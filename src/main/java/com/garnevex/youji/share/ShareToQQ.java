/*
 * Shares a link card to QQ friends or QZone through the Tencent SDK. isInstalled asks the package
 * manager for the QQ package. The short shareToQQ overload fills in the shared static mTencent and
 * the app name from resources. The long overload builds the share Bundle and hands it to the SDK
 * with a listener that only logs the outcome.
 */
package com.garnevex.youji.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;

/**
 * 分享到QQ好友或QQ空间
 */
public class ShareToQQ {
	private static final String TAG = "ShareToQQ";
	private static final String QQ_PACKAGE = "com.tencent.mobileqq";
	/** HomeActivity 和 LoginByQQ 创建，全局共用 */
	public static Tencent mTencent;

	/**
	 * 是否安装了QQ
	 */
	public static boolean isInstalled(Context context) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, and that is
			// the only failure mapped to false.
			context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 用全局的 mTencent 分享，应用名为 app_name
	 */
	public static void shareToQQ(Activity activity, String title, String imageUrl, String targetUrl,
			String summary, boolean isQQ) {
		// mTencent must already be set, because it is passed on without a check.
		shareToQQ(activity, mTencent, title, imageUrl, targetUrl, summary,
				activity.getString(R.string.app_name), isQQ);
	}

	/**
	 * @param imageUrl 网络图片地址或本地图片路径
	 * @param isQQ true 分享给QQ好友，false 分享到QQ空间
	 */
	public static void shareToQQ(Activity activity, Tencent tencent, String title, String imageUrl,
			String targetUrl, String summary, String appName, boolean isQQ) {
		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);
		// 没有上传过的封面只有本地路径
		if (imageUrl != null && imageUrl.startsWith("http")) {
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
		} else {
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imageUrl);
		}
		if (!isQQ) {
			// QZone reuses the friend-share parameters and only adds the auto-open flag, so the
			// SDK opens its QZone dialog.
			params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
		}
		// The result never returns to the caller; completion, error and cancel are only written to
		// the log.
		tencent.shareToQQ(activity, params, new IUiListener() {

			@Override
			public void onComplete(Object result) {
				LogManager.d(TAG, "onComplete " + result);
			}

			@Override
			public void onError(UiError error) {
				LogManager.e(TAG, "onError");
			}

			@Override
			public void onCancel() {
				LogManager.d(TAG, "onCancel");
			}
		});
	}
}
