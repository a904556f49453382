package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyConfigSharingTest {

	/**
	 * UpdateFileTools writes show_count and KEY_SHWO_GUIDANCE with a Context, JumpManager reads them
	 * without; the login keys go the other way.
	 */
	@Test
	public void bothConfigsReadEachOthersKeys() {
		Context context = RuntimeEnvironment.getApplication();
		MyConfig.init(context);
		com.garnevex.common.service.config.MyConfig.setNormalValue("show_count", 3, context);
		assertEquals(3, MyConfig.getNormalValue("show_count", 0));

		MyConfig.setNormalString("key_user_id", "42");
		assertEquals("42", com.garnevex.common.service.config.MyConfig.getNormalString("key_user_id", "0", context));
		assertEquals("42", MyConfig.getUserId());

		MyConfig.setNormalValue("KEY_SHWO_START_VIDEO", false);
		assertFalse(MyConfig.getNormalValue("KEY_SHWO_START_VIDEO", true));
	}
}
