/*
 * Sends a web page message to WeChat. The URL, title, description and optional thumbnail go into a
 * WXMediaMessage. That message is wrapped in a SendMessageToWX request for the given scene and
 * sent through the caller's IWXAPI.
 */
package com.garnevex.youji.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garnevex.common.tools.LogManager;

import java.io.ByteArrayOutputStream;

/**
 * 分享网页到微信好友或朋友圈
 */
public class ShareToWeiXin {
	/** 缩略图边长，微信要求缩略图不超过32K */
	private static final int THUMB_SIZE = 100;

	/**
	 * 是否安装了微信
	 */
	public static boolean isInstalled(Context context) {
		// A throwaway IWXAPI with a null app id is enough for the installed check.
		return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
	}

	/**
	 * @param thumb 缩略图，可以为空
	 * @param scene 0 微信好友，1 朋友圈（即 SendMessageToWX.Req 的 scene 取值）
	 * @param tag 日志标签
	 */
	public static void shareToWx(IWXAPI api, Context context, Bitmap thumb, String url, String title,
			String description, int scene, String tag) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		if (thumb != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The thumbnail is scaled to a fixed 100 by 100 square whatever its aspect ratio, then
			// compressed as JPEG at quality 85. The caller keeps ownership of thumb.
			Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true)
					.compress(Bitmap.CompressFormat.JPEG, 85, out);
			msg.thumbData = out.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Tag plus the current millisecond gives each request its own transaction id; for example,
		// tag "s" at 1234 ms gives "s1234".
		req.transaction = tag + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		// sendReq only reports whether the request reached WeChat, and that is logged; the share
		// outcome is not seen here.
		boolean sent = api.sendReq(req);
		LogManager.d(tag, "shareToWx scene " + scene + " sent " + sent);
	}
}
