package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garnevex.common.tools.MD5Utils;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.server.YoujiServer;
import com.garnevex.youji.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** Sign-in, the My page, sign-out, the daily points and the usage reports. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JsonObject serverUser(String nick) {
        return YoujiServer.store().first("users", "nick", nick);
    }

    /**
     * A logged-out user's menu row sends them to LoginActivity; QQ signs them in and back on the
     * My page the server's points and travel fund show; the settings' button signs them out.
     */
    @Test
    public void aMenuRowAsksForTheQqLoginThenTheMyPageShowsTheUserUntilLogout() {
        AppRun.freshServer();
        UserManager.logout();
        HomeActivity home = AppRun.launchToHome().get();
        home.findViewById(R.id.tab_four_tv).performClick();
        View my = home.findViewById(R.id.main_pager_view);
        assertEquals(View.VISIBLE, my.findViewById(R.id.layout_logged_out).getVisibility());
        ListView menu = my.findViewById(R.id.my_list);
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        LoginActivity login = AppRun.next(home);
        assertEquals(2, login.getIntent().getIntExtra("left_menu_postion", -1));

        login.findViewById(R.id.qqlogin).performClick();
        AppRun.waitFor("the QQ login", UserManager::isLogin);
        assertTrue(login.isFinishing());
        // and back: the row's screen opens
        assertEquals(ScoreActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        serverUser("游记测试QQ").addProperty("travel_fund", 120);
        AppRun.comeBack(home);
        assertEquals(View.VISIBLE, my.findViewById(R.id.layout_logged_in).getVisibility());
        assertEquals("游记测试QQ", text(my, R.id.name));
        AppRun.waitFor("the server's travel fund", () -> "120".equals(text(my, R.id.count_hongbao)));
        // the return also asked for the day's points, which may reach the server after the user did
        AppRun.waitFor("the day's points", () -> YoujiServer.store().table("signs").size() == 1);
        AppRun.comeBack(home);
        AppRun.waitFor("the server's points", () -> serverUser("游记测试QQ").get("score").getAsString()
                .equals(text(my, R.id.count_score)));

        home.findViewById(R.id.set_btn).performClick();
        SetActivity set = AppRun.next(home);
        set.findViewById(R.id.logout_tv).performClick();
        AppRun.comeBack(home);
        assertEquals(View.VISIBLE, my.findViewById(R.id.layout_logged_out).getVisibility());
        assertEquals("0", UserManager.getUserId());
    }

    /**
     * WeChat: the stand-in answers the sign-in to wxapi.WXEntryActivity, whose code and profile
     * exchanges go to the server of the setting, and the server logs the WeChat user in.
     */
    @Test
    public void weChatLoginFromTheAvatar() {
        AppRun.freshServer();
        UserManager.logout();
        WXAPIFactory.sentRequests.clear();
        HomeActivity home = AppRun.launchToHome().get();
        home.findViewById(R.id.tab_four_tv).performClick();
        home.findViewById(R.id.avatar).performClick();
        LoginActivity login = AppRun.next(home);

        login.findViewById(R.id.wxlogin).performClick();
        AppRun.runFor(100);
        assertTrue(WXAPIFactory.sentRequests.get(0) instanceof SendAuth.Req);
        Application app = RuntimeEnvironment.getApplication();
        WXEntryActivity answer = AppRun.open(shadowOf(app).getNextStartedActivity());
        AppRun.waitFor("the WeChat login", UserManager::isLogin);
        assertTrue(answer.isFinishing());
        assertTrue(login.isFinishing());
        JsonObject user = serverUser("游记测试微信");
        assertEquals("WXTESTUNIONID0001", user.get("open_id").getAsString());
        assertEquals(user.get("id").getAsString(), UserManager.getUserId());
        AppRun.comeBack(home);
        assertEquals("游记测试微信", text(home.findViewById(R.id.main_pager_view), R.id.name));
    }

    /**
     * Registering by phone (RegisterActivity, which no screen of the app starts): the agreement, a
     * wrong code refused, the texted code registers and logs the new phone in; with forgetPsd a
     * known phone sets a new password.
     */
    @Test
    public void aNewPhoneRegistersWithItsCodeAndAKnownOneResetsItsPassword() {
        AppRun.freshServer();
        UserManager.logout();
        Application app = RuntimeEnvironment.getApplication();
        RegisterActivity register = AppRun.open(new Intent(app, RegisterActivity.class));
        AppRun.tap(register.findViewById(R.id.company_protocol));
        assertEquals(ProtocolActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        AppRun.type(register, R.id.phone_et, "13912345678");
        AppRun.tap(register.findViewById(R.id.get_code_tv));
        AppRun.waitFor("the code sent", () -> RegisterActivity.getCountdown(register) != 60);
        AppRun.type(register, R.id.password_et, "secret1");
        AppRun.type(register, R.id.code_et, "0000");
        AppRun.tap(register.findViewById(R.id.login_bt));
        AppRun.waitFor("the refusal", () -> "验证码错误".equals(AppRun.lastToast()));
        AppRun.type(register, R.id.code_et, YoujiServer.lastVerifyCode());
        AppRun.tap(register.findViewById(R.id.login_bt));
        AppRun.waitFor("the registration", UserManager::isLogin);
        assertTrue(register.isFinishing());
        assertEquals(serverUser("游友5678").get("id").getAsString(), UserManager.getUserId());

        RegisterActivity reset = AppRun.open(new Intent(app, RegisterActivity.class).putExtra("forgetPsd", true));
        AppRun.type(reset, R.id.phone_et, "13800000000");
        AppRun.tap(reset.findViewById(R.id.get_code_tv));
        AppRun.waitFor("the code sent", () -> RegisterActivity.getCountdown(reset) != 60);
        AppRun.type(reset, R.id.code_et, YoujiServer.lastVerifyCode());
        AppRun.type(reset, R.id.password_et, "newpass");
        AppRun.tap(reset.findViewById(R.id.login_bt));
        AppRun.waitFor("the new password", () -> "重置密码成功".equals(AppRun.lastToast()));
        assertEquals(MD5Utils.getMD5Lower("newpass"),
                YoujiServer.store().first("users", "login", "13800000000").get("password").getAsString());
    }

    /**
     * A logged-in user's screens ask for the day's points once; Home reports the launch after the
     * delay of the update answer, and the usage when it stops.
     */
    @Test
    public void dailyPointsOnceAndTheUsageReports() {
        AppRun.freshServer();
        UserManager.logout();
        HomeActivity home = AppRun.launchToHome().get();
        home.findViewById(R.id.tab_four_tv).performClick();
        home.findViewById(R.id.avatar).performClick();
        AppRun.<LoginActivity>next(home).findViewById(R.id.qqlogin).performClick();
        AppRun.waitFor("the QQ login", UserManager::isLogin);
        AppRun.comeBack(home);
        AppRun.waitFor("the day's points", () -> YoujiServer.store().table("signs").size() == 1);
        // the server forgets: the app does not ask again the same day
        YoujiServer.store().table("signs").clear();
        AppRun.comeBack(home);
        home.findViewById(R.id.set_btn).performClick();
        AppRun.next(home);
        AppRun.runFor(500);
        assertEquals(0, YoujiServer.store().table("signs").size());

        AppRun.runFor(30000);
        AppRun.waitFor("the launch report", () -> YoujiServer.store().where("reports",
                r -> r.get("kind").getAsString().equals("launch")).size() == 1);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        AppRun.waitFor("the usage report", () -> YoujiServer.store().where("reports",
                r -> r.get("kind").getAsString().equals("usage")).size() == 1);
    }
}
