package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.garnevex.youji.bean.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	/**
	 * The sheet as the feed opens it over Home: WeChat friend and timeline get the article's page
	 * with scenes 0 and 1, QQ friend a plain QQ share, Qzone one that opens Qzone.
	 */
	@Test
	public void eachButtonSharesTheArticleWhereItSays() {
		AppRun.freshServer();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Article article = Article.getArt("http://127.0.0.1/travel/index/detail?id=5", "西湖一日", "", "三张照片");
		int wx = WXAPIFactory.sentRequests.size();
		int qqShares = Tencent.sharedBundles.size();

		share(home, article, R.id.share_weixin);
		share(home, article, R.id.share_sina);
		AppRun.waitFor("two WeChat shares", () -> WXAPIFactory.sentRequests.size() == wx + 2);
		for (int scene = 0; scene < 2; scene++) {
			SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(wx + scene);
			assertEquals(scene, req.scene);
			assertEquals(article.url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
			assertEquals("西湖一日", req.message.title);
		}

		share(home, article, R.id.share_renren);
		share(home, article, R.id.share_qq);
		Bundle qq = Tencent.sharedBundles.get(qqShares);
		Bundle qzone = Tencent.sharedBundles.get(qqShares + 1);
		assertEquals(article.url, qq.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
		assertFalse(qq.containsKey(QQShare.SHARE_TO_QQ_EXT_INT));
		assertEquals(QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN, qzone.getInt(QQShare.SHARE_TO_QQ_EXT_INT));
	}

	private static void share(HomeActivity home, Article article, int button) {
		ShareActivity.start(home, article);
		ShareActivity sheet = AppRun.next(home);
		sheet.findViewById(button).performClick();
		AppRun.runFor(500);
		assertTrue(sheet.isFinishing());
	}
}
