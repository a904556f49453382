/*
 * Bridges JavaScript in a WebView page to the app: each annotated method can be called from page
 * script and turns its arguments into native actions using the Activity given at construction.
 * Item clicks build an Article through getArticle and open WorldDetailActivity with it under the
 * "data" extra. share dispatches by shareType either to an image-loading path or to ShareToQQ.
 * joinAct, uploadBitmap and award open other screens, with award first checking login. getAppStat
 * reports network, user and device state as one delimited string.
 */
package com.garnevex.youji.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.APPConstant;
import com.garnevex.common.constant.DeviceConstants;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.Network;
import com.garnevex.youji.ActJoinActivity;
import com.garnevex.youji.DrawActivity;
import com.garnevex.youji.LoginActivity;
import com.garnevex.youji.UploadBmpActivity;
import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.share.ShareToQQ;

import unnamed.WxShareListener;

public class WebJS implements IJS {
	/**
	 * Supplies the Context for every Intent and helper call; it is set once in the constructor and
	 * never reassigned.
	 */
	private Activity activity;

	/**
	 * Static accessor that gives code outside the class the Activity wrapped by a given WebJS.
	 */
	public static Activity getActivity(WebJS js) {
		return js.activity;
	}

	/**
	 * 创建一个新的实例 JS.
	 */
	public WebJS(Activity act) {
		activity = act;
	}

	@JavascriptInterface
	@Override
	public String getAppStat() {
		// 网络情况（0：无网路，1:有网络）+'|'+用户ID+'|'+设备id+'|'+合作商编号+'|'+app软件版本号+'|'+操作系统类型+
		// '|'+网络类型+'|'+设备型号+'|'+操作系统版本号
		DeviceConstants tDeviceConstants = DeviceConstants
				.getInstance(activity);
		// Builds nine '|'-separated fields in a fixed order, the first being 1 or 0 for network
		// availability, e.g.
		// "1|<userId>|<uid>|<partner>|<version>|<clientType>|<netType>|<model>|<osVersion>";
		// fields are positional, so adding or reordering one shifts every later field.
		String result = (Network.isAvailable(activity)?1:0) + "|"
				+ UserManager.getUserId() + "|" + tDeviceConstants.mUID + "|"
				+ APPConstant.mPartnerNo + "|" + tDeviceConstants.mVersion
				+ "|" + APPConstant.mClientType + "|"
				+ Network.getDetailType(activity) + "|" + Build.MODEL
				+ "|" + tDeviceConstants.mSystemVersion;
		LogManager.d("WebJS", "result--->" + result);
		return result;
	}

	@JavascriptInterface
	@Override
	public void onResult(int data) {
	}

	@JavascriptInterface
	@Override
	public void onActivityItemClick(String url, String title, int id,
			int showFooter, String commentType, String description, String face) {
		// The seven-argument form has no counts, so getArticle receives 0 for browse_nr and
		// comment_nr.
		Intent tIntent = new Intent(activity, WorldDetailActivity.class);
		tIntent.putExtra("data", getArticle(url, title, id, showFooter,
				commentType, description, face, 0, 0));
		tIntent.putExtra("isPush", false);
		tIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(tIntent);
	}

	@JavascriptInterface
	@Override
	public void onActivityItemClick(final String url, String title,
			final int id, int showFooter, String commentType,
			String description, String face, int browse_nr, int comment_nr) {
		// Same flow as the shorter overload, but the page's browse and comment counts are carried
		// into the Article.
		Intent tIntent = new Intent(activity, WorldDetailActivity.class);
		tIntent.putExtra("data", getArticle(url, title, id, showFooter,
				commentType, description, face, browse_nr, comment_nr));
		tIntent.putExtra("isPush", false);
		tIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(tIntent);
	}

	@JavascriptInterface
	@Override
	public void wxPay(String params, String sign) {
	}

	@JavascriptInterface
	@Override
	public void joinAct(int code) {
		ActJoinActivity.start(activity, code);
	}

	@JavascriptInterface
	@Override
	public void share(int shareType, String sign, String photo, String title,
			String content) {
		// Only 0 to 3 are handled: 0 and 1 load the photo and pass the same number on as the share
		// type, while 2 and 3 call ShareToQQ and differ only in the final flag. Any other value
		// does nothing.
		if (shareType == 0) {
			shareBitmap(photo, 0, sign, title, content);
		} else if (shareType == 1) {
			shareBitmap(photo, 1, sign, title, content);
		} else if (shareType == 2) {
			ShareToQQ.shareToQQ(activity, title, photo, sign, content, false);
		} else if (shareType == 3) {
			ShareToQQ.shareToQQ(activity, title, photo, sign, content, true);
		}
	}

	@JavascriptInterface
	@Override
	public void uploadBitmap(int uploadType) {
		UploadBmpActivity.start(activity, uploadType);
	}

	/**
	 * A logged-in user goes to DrawActivity with scoreItem; otherwise LoginActivity opens and
	 * scoreItem is not passed on.
	 */
	@JavascriptInterface
	@Override
	public void award(String scoreItem) {
		// 抽奖
		if (UserManager.isLogin()) {
			DrawActivity.start(activity, scoreItem);
		} else {
			LoginActivity.start(activity);
		}
	}

	// 大图分享微信
	private void shareBitmap(String url, int type, String sign, String title,
			String content) {
		String sign0 = sign;
		String title0 = title;
		String content0 = content;
		int type0 = type;
		
		// Loads the image at url through DataProvider and hands the result to a WxShareListener
		// built from this WebJS and the share fields.
		DataProvider.getInstance().getBitmap(url, 2,
				false, 150, 150, new WxShareListener(this, sign0, title0, content0, type0));
	}

	/**
	 * Shorter overload that fills browse_nr and comment_nr with 0.
	 */
	public static Article getArticle(String url, String title, int id,
			int showFooter, String commentType, String description, String face) {
		return getArticle(url, title, id, showFooter, commentType, description,
				face, 0, 0);
	}

	public static Article getArticle(String url, String title, int id,
			int show_footer, String comment_type, String description,
			String face, int browse_nr, int comment_nr) {
		// Copies the arguments into a new Article; title fills both title and short_title, so the
		// two always match here.
		Article article = new Article();
		article.id = id;
		article.title = title;
		article.short_title = title;
		article.show_footer = show_footer;
		article.url = url;
		article.face = face;
		article.description = description;
		article.comment_type = comment_type;
		article.browse_nr = browse_nr;
		article.comment_nr = comment_nr;
		return article;
	}
}
