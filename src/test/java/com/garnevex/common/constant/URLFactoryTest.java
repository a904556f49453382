package com.garnevex.common.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garnevex.common.net.UrlCommon;
import com.garnevex.common.service.config.MyConfig;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The URLs stand on the server of assets/common.properties, encode the values that callers pass
 * raw, and get the common parameters of the stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class URLFactoryTest {
	/** The server of the app\'s setting (src/main/assets/common.properties). */
	private static final String S = com.garnevex.youji.AppRun.settingServer();


	@After
	public void clearCommon() {
		UrlCommon.setCommon("");
	}

	@Test
	public void urlsStandOnTheSettingsServerAndEncodeRawValues() throws Exception {
		URLFactory.init(RuntimeEnvironment.getApplication());
		assertEquals(S + "/api/user/detail?", URLFactory.URL_USER_DETAIL);
		// callers append "a=..&b=.." to the constants
		for (Field field : URLFactory.class.getFields()) {
			if (field.getName().startsWith("URL_")) {
				String url = (String) field.get(null);
				assertTrue(field.getName(), url.endsWith("?") || url.endsWith("&"));
			}
		}
		// and "&type=.." to the upload URL
		assertTrue(URLFactory.getUploadBitmapUrl().matches(S.replace(".", "\\.") + "/api/[a-z/]+\\?\\w+=\\w+"));
		assertEquals(S + "/api/feedback/add?content=%E5%A5%BD+a%26b&contact=x%3Dy",
				URLFactory.getFeedBackUrl("好 a&b", "x=y"));
		assertEquals(S + "/api/travel/baseinfo?ids=12%7C34", URLFactory.getTravelBaseInfo("12|34"));
		// a value that its caller has encoded is not encoded twice
		assertEquals(S + "/api/msg/send?other_uid=5&content=a+b%26c",
				URLFactory.getSendMsgUrl("5", "a+b%26c"));
		assertEquals(S + "/api/article/blocks?offset=10&size=10",
				URLFactory.getArticleBlocks(10, 10, null));
	}

	@Test
	public void commonParametersFollowTheStoredLoginAndGoOnServerPagesOnly() {
		Context context = RuntimeEnvironment.getApplication();
		MyConfig.setNormalString("key_user_id", "42", context);
		MyConfig.setNormalString("access_token", "a b", context);
		URLFactory.init(context);
		UrlCommon.setCommon(URLFactory.getUrlCommonParts());
		assertTrue(UrlCommon.addCommon(URLFactory.URL_CHECK_NEW_MSG)
				.startsWith(S + "/api/msg/check?user_id=42&token=a+b&uid="));
		assertTrue(URLFactory.getUrl("/travel/index/detail?travel_id=3")
				.startsWith(S + "/travel/index/detail?travel_id=3&user_id=42&"));
		assertEquals("https://elsewhere.example/a", URLFactory.getUrl("https://elsewhere.example/a"));

		// UserManager.logout
		MyConfig.setNormalString("key_user_id", "0", context);
		MyConfig.setNormalString("access_token", "", context);
		UrlCommon.setCommon(URLFactory.getUrlCommonParts());
		assertTrue(URLFactory.getUrl(URLFactory.URL_SIGN_IN_AWARD)
				.startsWith(S + "/award/index/sign?user_id=0&token=&"));
	}
}
