package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import com.garnevex.common.service.bean.PushInfo;
import com.garnevex.common.service.bean.WorldDetailInfo;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.server.YoujiServer;

/** A pushed item, and a link to an event page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The push broadcast of the action, as the push service sends it to the app. */
    private static Intent push(String action) {
        PushInfo info = new PushInfo();
        info.target_id = 1;
        info.title = "春日西湖骑行两日游";
        info.sub_type = 4;
        // The event page on the local test server. Once Home runs, this URL comes back as the
        // opened Article's url.
        info.target_url = YoujiServer.start().base() + "/activity/index/detail?id=1";
        info.comment_type = "3";
        WorldDetailInfo detail = new WorldDetailInfo();
        detail.id = 1;
        detail.title = info.title;
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers. The action's suffix selects
        // which screen the push opens.
        return new Intent("com.garnevex.action.start." + action).setPackage(app.getPackageName())
                .putExtra("push_info", info).putExtra("world_info", detail);
    }

    /** Sends the push; the one screen it opens (none else). */
    private static Intent opens(String action) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().sendBroadcast(push(action));
        // The receiver has to run before the started activities are read, otherwise
        // getNextStartedActivity would return null.
        AppRun.runFor(100);
        Intent opened = app.getNextStartedActivity();
        // getNextStartedActivity consumes each entry it returns. Anything left after the first
        // means the push started two screens.
        assertNull("a second screen for " + action, app.getNextStartedActivity());
        return opened;
    }

    /** Each action opens its screen once, whether Home runs or not. */
    @Test
    public void eachPushOpensItsScreenOnce() {
        AppRun.freshServer();
        // With isLanuch false the app behaves as if Home is not running, so the plain "youji"
        // action opens the welcome screen.
        HomeActivity.isLanuch = false;
        assertEquals(WelcomeActivity.class.getName(), opens("youji").getComponent().getClassName());
        Intent detail = opens("world.detail");
        assertEquals(WorldDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The world.detail push reaches the detail screen as an Article that carries the push
        // title and is flagged with isPush.
        assertEquals("春日西湖骑行两日游", ((Article) detail.getSerializableExtra("data")).title);
        assertEquals(true, detail.getBooleanExtra("isPush", false));
        assertEquals(WorldDetailActivity.class.getName(), opens("activity").getComponent().getClassName());
        Intent hongbao = opens("hongbao");
        assertEquals(MyHongbaoActivity.class.getName(), hongbao.getComponent().getClassName());
        assertEquals("push", hongbao.getStringExtra("from"));

        // From here Home is running. The activity push must now pass target_url through as the
        // Article's url.
        HomeActivity home = AppRun.launchToHome().get();
        assertEquals(YoujiServer.start().base() + "/activity/index/detail?id=1",
                ((Article) opens("activity").getSerializableExtra("data")).url);
    }

    /** A link to an event opens its page and, after the login, its sign-up. */
    @Test
    public void anEventLinkOpensThePageThenTheSignUpBehindTheLogin() {
        AppRun.freshServer();
        // Logged out, so the event page has to send the user through the login before the sign-up.
        UserManager.logout();
        Application app = RuntimeEnvironment.getApplication();
        String page = YoujiServer.start().base() + "/activity/index/detail?id=1";
        // Uri.encode keeps the Chinese title and the page URL, with its own ?, = and &, as single
        // query values.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youji://act?id=1&show_footer=1&comment_type=3&title="
                + Uri.encode("春日西湖骑行两日游") + "&url=" + Uri.encode(page)));
        link.setComponent(new ComponentName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name));

        WorldDetailActivity detail = AppRun.open(link);
        assertEquals("春日西湖骑行两日游", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // Opened while logged out, the event page starts the login screen next.
        LoginActivity login = AppRun.next(detail);
        login.findViewById(R.id.qqlogin).performClick();
        // The QQ login completes asynchronously, so the test polls until the login screen has
        // started something.
        AppRun.waitFor("the sign-up", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent signUp = shadowOf(login).getNextStartedActivity();
        assertEquals(ActJoinActivity.class.getName(), signUp.getComponent().getClassName());
    }
}
