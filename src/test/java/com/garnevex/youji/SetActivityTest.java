package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevex.youji.login.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

	/**
	 * Home's set button opens the rows. Feedback and About open for anyone; the invitation code
	 * row sends a logged-out user to LoginActivity and opens once the QQ login there succeeds; the
	 * bottom button then logs out.
	 */
	@Test
	public void eachRowOpensItsScreenBehindTheLoginItNeeds() {
		AppRun.freshServer();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.set_btn).performClick();
		SetActivity activity = AppRun.next(home);
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		ShadowActivity shadow = shadowOf(activity);

		list.performItemClick(null, 1, 1);
		assertEquals(FeedbackActivity.class.getName(), started(shadow));
		list.performItemClick(null, 2, 2);
		assertEquals(AboutActivity.class.getName(), started(shadow));

		list.performItemClick(null, 0, 0);
		LoginActivity login = AppRun.next(activity);
		assertNull(shadow.getNextStartedActivity());
		login.findViewById(R.id.qqlogin).performClick();
		AppRun.waitFor("the invitation code screen", () -> shadow.peekNextStartedActivity() != null);
		assertEquals(InvitationCodeActivity.class.getName(), started(shadow));
		assertTrue(UserManager.isLogin());

		TextView logout = (TextView) activity.findViewById(R.id.logout_tv);
		logout.performClick();
		assertFalse(UserManager.isLogin());
		assertEquals(activity.getString(R.string.set_login), logout.getText().toString());
	}

	private static String started(ShadowActivity shadow) {
		Intent intent = shadow.getNextStartedActivity();
		return intent.getComponent().getClassName();
	}
}
