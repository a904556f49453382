package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.server.YoujiServer;

import unnamed.FeedbackSubmitListener;

/** The rows of the settings that Home's set button opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Home, the My tab, its set button: the settings' rows. */
    private static ListView rows() {
        AppRun.freshServer();
        HomeActivity home = AppRun.launchToHome().get();
        home.findViewById(R.id.tab_four_tv).performClick();
        home.findViewById(R.id.set_btn).performClick();
        SetActivity set = AppRun.next(home);
        return set.findViewById(R.id.list_view);
    }

    private static <T extends android.app.Activity> T open(ListView rows, int row) {
        rows.performItemClick(rows.getChildAt(row), row, row);
        return AppRun.next((android.app.Activity) rows.getContext());
    }

    /** Empty feedback is refused on the phone; a text goes to the server, which thanks. */
    @Test
    public void feedbackNeedsATextAndGoesToTheServer() {
        FeedbackActivity feedback = open(rows(), 1);
        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        assertEquals(feedback.getString(R.string.string_submit_feedback_v), AppRun.lastToast());

        AppRun.type(feedback, R.id.feedback_content_edt, "相册很好用");
        AppRun.type(feedback, R.id.feedback_contact_edt, "13800000000");
        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        AppRun.waitFor("the server's thanks", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", AppRun.lastToast());
        assertEquals("相册很好用", YoujiServer.store().table("feedback").get(0).get("content").getAsString());
        assertEquals("13800000000", YoujiServer.store().table("feedback").get(0).get("contact").getAsString());
    }

    /** A refusal from the server is told and the typed feedback stays for another try. */
    @Test
    public void feedbackRefusedByTheServerStaysOpen() {
        FeedbackActivity feedback = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        AppRun.type(feedback, R.id.feedback_content_edt, "相册很好用");
        new FeedbackSubmitListener(feedback).onDataReady("{\"error_code\":1,\"error_msg\":\"提交失败\"}");
        assertEquals("提交失败", AppRun.lastToast());
        assertFalse(feedback.isFinishing());
    }

    /** On a touch screen, the feedback screen left by its back button before a field was touched. */
    @Test
    public void feedbackClosesBeforeAFieldIsTouched() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        FeedbackActivity feedback = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        feedback.findViewById(R.id.title_normal_back_tv).performClick();
        assertTrue(feedback.isFinishing());
    }

    /** About shows the version; its link shows the bundled user agreement. */
    @Test
    public void aboutShowsTheVersionAndTheAgreement() throws Exception {
        AboutActivity about = open(rows(), 2);
        assertEquals("v3.2.3", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_protocol).performClick();
        ProtocolActivity protocol = AppRun.next(about);
        WebView page = protocol.findViewById(R.id.webView);
        assertEquals("file:///android_asset/protocol.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(new String(protocol.getAssets().open("protocol.html").readAllBytes(), "UTF-8").contains("游记用户协议"));
    }

    /**
     * After the login the row asks for: an empty code is refused on the phone, a wrong one is
     * answered by the server, a friend's code is accepted.
     */
    @Test
    public void theServerChecksTheInvitationCode() {
        UserManager.logout();
        ListView rows = rows();
        LoginActivity login = open(rows, 0);
        login.findViewById(R.id.qqlogin).performClick();
        AppRun.waitFor("the login", UserManager::isLogin);
        InvitationCodeActivity invitation = AppRun.open(shadowOf((android.app.Activity) rows.getContext()).getNextStartedActivity());

        invitation.findViewById(R.id.submit_btn).performClick();
        assertEquals(invitation.getString(R.string.empty), AppRun.lastToast());
        AppRun.type(invitation, R.id.code_et, "YJ9999");
        invitation.findViewById(R.id.submit_btn).performClick();
        AppRun.waitFor("the server's answer", () -> "邀请码不存在".equals(AppRun.lastToast()));
        assertFalse(invitation.dialog != null && invitation.dialog.isShowing());

        AppRun.type(invitation, R.id.code_et, "YJ1001");
        invitation.findViewById(R.id.submit_btn).performClick();
        AppRun.waitFor("the accepting dialog", () -> invitation.dialog != null && invitation.dialog.isShowing());
        assertEquals("邀请码验证成功，您和好友各获得50积分",
                ((TextView) invitation.dialog.findViewById(R.id.code_tv)).getText().toString());
        assertEquals("1", YoujiServer.store().find("users", UserManager.getUserId()).get("invited_by").getAsString());
    }

    /** On a touch screen, the code screen left by its back button before its field was touched. */
    @Test
    public void theInvitationCodeScreenClosesBeforeItsFieldIsTouched() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        InvitationCodeActivity invitation = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), InvitationCodeActivity.class));
        invitation.findViewById(R.id.back_normal_tv).performClick();
        assertTrue(invitation.isFinishing());
    }
}
