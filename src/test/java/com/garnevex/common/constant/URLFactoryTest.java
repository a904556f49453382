package com.garnevex.common.constant;

import static org.junit.Assert.assertEquals;

import com.garnevex.common.net.UrlCommon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class URLFactoryTest {

	@After
	public void clearCommon() {
		UrlCommon.setCommon("");
	}

	/** A page of another host that an article links to gets none of the user's login parameters. */
	@Test
	public void commonParametersGoOnServerPagesOnly() {
		URLFactory.init(RuntimeEnvironment.getApplication());
		UrlCommon.setCommon("user_id=42&token=t");
		assertEquals("https://elsewhere.example/a", URLFactory.getUrl("https://elsewhere.example/a"));
	}
}
