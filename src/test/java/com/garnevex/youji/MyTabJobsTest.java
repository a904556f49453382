/*
 * Exercises the logged-in rows of Home's My tab against the in-process YoujiServer. Before each
 * test the server is reset, the user logged out, the upload queue emptied and the location fixed,
 * and then Home is launched. Tests take a row's intent through AppRun.myRow, adjust the server's
 * store (score, wealth, packets, orders), open the screen, and assert on both the views and the
 * store's tables. Helpers find list rows by their text and click them as item clicks, and get()
 * calls server endpoints or fetches served pages directly. stepUntil runs the main looper one task
 * at a time where intermediate states must be seen. The award-page tests read the served HTML for
 * the arguments it passes to the bridge, then call the bridge's methods themselves.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.net.UrlCommon;
import com.garnevex.youji.js.WebJS;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.server.YoujiServer;
import com.garnevex.youji.tools.LeftMenuHelper;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.views.PopuwindowHongBao;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The rows of Home's My tab behind the login, from the launcher's start: points and
 * goods, red packets, withdrawals, my collections, and the award page whose bridge opens the lucky
 * draw and the campaign's photo upload. The QQ sign-in stand-in logs in through LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {
    /**
     * Set anew for every test by logoutAndStart; tests use it as the source of My-tab intents.
     */
    private HomeActivity home;

    /**
     * Every reset happens before launchToHome, so the launch sees a logged-out user, an empty
     * UploadAlbum queue and the fixed location.
     */
    @Before
    public void logoutAndStart() {
        AppRun.freshServer();
        UserManager.logout();
        UploadAlbum.getInstance().clear();
        AppRun.setLocation(30.2741, 120.1551);
        home = AppRun.launchToHome().get();
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The decor view covers the whole window, so text searches also reach the title bar.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The row of a list that shows the text, once the list shows it. */
    private static View rowOf(Activity activity, String text) {
        // waitFor only reports that the text exists, so the view is looked up once more to get it.
        AppRun.waitFor(text, () -> AppRun.findText(screen(activity), text) != null);
        View row = AppRun.findText(screen(activity), text);
        // Climbs from the text view until its parent is a ListView or ListViewForScrollView, so
        // the result is the list's direct child, which item clicks need. The text must sit inside
        // such a list; otherwise the climb passes the root and the View cast fails.
        while (!(row.getParent() instanceof ListView) && !(row.getParent() instanceof com.garnevex.youji.views.ListViewForScrollView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void tapRow(Activity activity, String text) {
        View row = rowOf(activity, text);
        ListView list = (ListView) row.getParent();
        // The position comes from getPositionForView, so the click listener gets the same position
        // a real tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppRun.runFor(100);
    }

    /**
     * The store's record for the logged-in user; it needs a login first, since the id comes from
     * UserManager.
     */
    private static JsonObject user() {
        return YoujiServer.store().find("users", UserManager.getUserId());
    }

    /**
     * A plain blocking HTTP GET whose body is read as UTF-8. The stream is closed by
     * try-with-resources, and a failing request throws out of the test.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- points

    /** My points: the balance, rules and goods from the server; today's sign-in made earlier. */
    private ScoreActivity myPoints(int points) throws Exception {
        // The row's intent is taken first. The sign-in call and the score change below then reach
        // the server before ScoreActivity opens and loads them.
        Intent intent = AppRun.myRow(home, R.string.my_score);
        get(UrlCommon.addCommon(URLFactory.HTTP_HEAD2 + "/api/score/sign?"));
        // The score is set after the sign-in call, so the shown balance equals points exactly,
        // whatever the sign-in added.
        user().addProperty("score", points);
        ScoreActivity score = AppRun.open(intent);
        // Waits for exactly three goods rows and for the balance text to equal points, e.g. "350".
        AppRun.waitFor("the goods", () -> ((ViewGroup) score.findViewById(R.id.goods_listview)).getChildCount() == 3);
        AppRun.waitFor("the balance", () -> text(score, R.id.textview_user_score).equals("" + points));
        return score;
    }

    private static void exchange(ScoreActivity score, String goods) {
        AppRun.tap(rowOf(score, goods).findViewById(R.id.good_exchange_tv));
    }

    @Test
    public void pointsPayForGoodsThroughThePhoneDialogAndTheConfirmation() throws Exception {
        // Traced costs: phone credit takes 350 down to 150, then the postcard takes 150 down to
        // 50.
        ScoreActivity score = myPoints(350);
        assertTrue(score.findViewById(R.id.layout_exchange).isShown());
        // the rules, signed in today already
        View signIn = rowOf(score, "每日签到");
        // The sign-in rule reads as done, formatted with its 5 points, because myPoints already
        // signed in today.
        assertEquals(String.format(score.getString(R.string.score_rule_done), 5), ((TextView) signIn.findViewById(R.id.score_tv)).getText().toString());
        assertEquals("10", ((TextView) rowOf(score, "创建相册").findViewById(R.id.score_tv)).getText().toString());

        // phone credit: the number asked for, an empty one answered
        exchange(score, "10元话费");
        Dialog phone = ShadowDialog.getLatestDialog();
        // Confirming with an empty number only brings the input notice; the dialog stays up for
        // the retry.
        AppRun.tap(phone.findViewById(R.id.button_confirm));
        assertEquals(score.getString(R.string.score_phone_input_notify), AppRun.lastToast());
        ((TextView) phone.findViewById(R.id.edittext_phone)).setText("13812345678");
        AppRun.tap(phone.findViewById(R.id.button_confirm));
        // The dialog closes on a valid number before the server answers, so the new balance is
        // waited for.
        assertFalse(phone.isShowing());
        AppRun.waitFor("the exchange", () -> text(score, R.id.textview_user_score).equals("150"));
        assertEquals("兑换成功，话费将充值到13812345678", AppRun.lastToast());

        // a postcard: confirmed, no number
        exchange(score, "游记旅行明信片");
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm));
        AppRun.waitFor("the exchange", () -> text(score, R.id.textview_user_score).equals("50"));
        assertEquals(50, user().get("score").getAsInt());
        // Exchanges are stored in order: the phone credit carries the number, the postcard an
        // empty string.
        assertEquals("13812345678", YoujiServer.store().table("exchanges").get(0).get("number").getAsString());
        assertEquals("", YoujiServer.store().table("exchanges").get(1).get("number").getAsString());
    }

    @Test
    public void goodsCostingMoreThanThePointsAreRefused() throws Exception {
        // With 350 points this item is refused: a toast appears, no new dialog opens and the
        // exchanges table stays empty.
        ScoreActivity score = myPoints(350);
        Dialog before = ShadowDialog.getLatestDialog();
        exchange(score, "定制纸质相册");
        assertEquals(score.getString(R.string.score_no_enough), AppRun.lastToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertTrue(YoujiServer.store().table("exchanges").isEmpty());
    }

    @Test
    public void aRulesButtonLeadsWhereItsRuleSays() throws Exception {
        // No points are needed, since only the rule rows and their buttons are checked.
        ScoreActivity score = myPoints(0);
        AppRun.tap(rowOf(score, "创建相册"));
        ScoreDetailActivity create = AppRun.next(score);
        assertNotNull(AppRun.findText(screen(create), "在首页点加号，选择照片，生成相册。"));
        AppRun.tap(AppRun.findText(screen(create), "去创建"));
        assertEquals(SelectPhotoActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        AppRun.tap(rowOf(score, "阅读文章"));
        ScoreDetailActivity read = AppRun.next(score);
        AppRun.tap(AppRun.findText(screen(read), "去阅读"));
        // The reading button starts an intent whose which_fragment extra is 1.
        assertEquals(1, shadowOf(read).getNextStartedActivity().getIntExtra("which_fragment", -1));
    }

    // ---- red packets and withdrawals

    private MyHongbaoActivity myRedPackets(double balance) {
        Intent intent = AppRun.myRow(home, R.string.my_hongbao);
        // the packets of the seed: one opened (2.0), one not (3.5)
        for (JsonObject packet : YoujiServer.store().table("hongbao")) {
            packet.addProperty("user_id", UserManager.getUserId());
        }
        user().addProperty("wealth", balance);
        MyHongbaoActivity packets = AppRun.open(intent);
        // The balance is shown as "￥" plus two decimals, e.g. 2.0 gives "￥2.00".
        AppRun.waitFor("the balance", () -> packets.totalView.getText().toString().equals("￥" + String.format("%.2f", balance)));
        AppRun.waitFor("the packets", () -> AppRun.findText(screen(packets), "邀请好友红包") != null);
        return packets;
    }

    @Test
    public void anUnopenedRedPacketOpensOnceWithItsAnimationAndAddsToTheTotal() throws Exception {
        // A balance of 2.0 plus the unopened 3.5 packet gives the "￥5.50" checked below.
        MyHongbaoActivity packets = myRedPackets(2.0);
        View row = rowOf(packets, "邀请好友红包");
        assertFalse(row.findViewById(R.id.money_tv).isShown());
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        PopuwindowHongBao popup = (PopuwindowHongBao) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // the packet grows past its size and settles back, frame by frame
        float[] largest = {0};
        stepUntil("the packet's animation", () -> {
            largest[0] = Math.max(largest[0], popup.hongbao_layout.getScaleX());
            return largest[0] > 1.4f && popup.hongbao_layout.getScaleX() == 1.0f;
        });
        assertEquals("￥5.50", packets.totalView.getText().toString());
        assertEquals("3.5", ((TextView) popup.getContentView().findViewById(R.id.hongbao_money_tv)).getText().toString());
        assertTrue(popup.hongbao_layout.isShown());
        assertTrue(row.findViewById(R.id.money_tv).isShown());
        assertEquals(5.5, user().get("wealth").getAsDouble(), 0.001);

        // closed, and once more: it stays open, no second request
        AppRun.tap(popup.getContentView().findViewById(R.id.close_img));
        assertFalse(popup.isShowing());
        // A second tap on the opened packet shows no popup and leaves the total as it was.
        tapRow(packets, "邀请好友红包");
        AppRun.runFor(500);
        assertFalse(popup.isShowing());
        assertEquals("￥5.50", packets.totalView.getText().toString());
    }

    /** From the red packets, the withdraw form; what it was started for. */
    private static ShadowActivity.IntentForResult withdraw(MyHongbaoActivity packets) {
        // The intent-for-result is returned so the form's result can later be handed back to
        // packets.
        AppRun.tap(packets.findViewById(R.id.withdraw));
        return shadowOf(packets).getNextStartedActivityForResult();
    }

    @Test
    public void cashGoesToWeChatWithTheResultAndTheHistory() {
        // A 5.5 balance less a 3.5 withdrawal should leave "￥2.00".
        MyHongbaoActivity packets = myRedPackets(5.5);
        ShadowActivity.IntentForResult form = withdraw(packets);
        TixianActivity tixian = AppRun.open(form.intent);
        ((TextView) tixian.findViewById(R.id.wechat_id_et)).setText("wx_tester");
        ((TextView) tixian.findViewById(R.id.money_et)).setText("3.5");
        AppRun.tap(tixian.findViewById(R.id.sure_tv));
        // The form finishes only once the withdrawal is answered, so its finishing is waited for.
        AppRun.waitFor("the withdrawal", tixian::isFinishing);
        TixianResultActivity result = AppRun.next(tixian);
        assertEquals("wx_tester", text(result, R.id.wechat_id_tv));
        assertEquals("3.50", text(result, R.id.money_tv));
        AppRun.tap(result.findViewById(R.id.sure_tv));
        assertTrue(result.isFinishing());

        // back on the red packets: the balance less the cash, the withdrawal in the history
        shadowOf(packets).receiveResult(form.intent, shadowOf(tixian).getResultCode(), shadowOf(tixian).getResultIntent());
        assertEquals("￥2.00", packets.totalView.getText().toString());
        AppRun.waitFor("the history", () -> AppRun.findText(screen(packets), "-3.50元") != null);
        assertEquals(2.0, user().get("wealth").getAsDouble(), 0.001);
        assertEquals("wx_tester", user().get("wechat_id").getAsString());

        // the next withdrawal starts with the WeChat id that the server keeps
        MyHongbaoActivity again = AppRun.open(AppRun.myRow(home, R.string.my_hongbao));
        AppRun.waitFor("the balance", () -> again.totalView.getText().toString().equals("￥2.00"));
        TixianActivity next = AppRun.open(withdraw(again).intent);
        assertEquals("wx_tester", text(next, R.id.wechat_id_et));
    }

    @Test
    public void anEmptyFieldOrAnAmountOverTheBalanceIsAnswered() {
        // Validation comes in order: an empty WeChat id, then an empty amount, then an amount over
        // the balance (9 against 2.0).
        TixianActivity tixian = AppRun.open(withdraw(myRedPackets(2.0)).intent);
        AppRun.tap(tixian.findViewById(R.id.sure_tv));
        assertEquals("请输入微信号", AppRun.lastToast());
        ((TextView) tixian.findViewById(R.id.wechat_id_et)).setText("wx_tester");
        AppRun.tap(tixian.findViewById(R.id.sure_tv));
        assertEquals("提现金额有误", AppRun.lastToast());
        ((TextView) tixian.findViewById(R.id.money_et)).setText("9");
        AppRun.tap(tixian.findViewById(R.id.sure_tv));
        // The over-balance answer arrives asynchronously, so its toast is waited for. The form
        // stays open and no cash row is written.
        AppRun.waitFor("the answer", () -> "余额不足".equals(AppRun.lastToast()));
        assertFalse(tixian.isFinishing());
        assertTrue(YoujiServer.store().table("cash").isEmpty());
    }

    // ---- my collections

    @Test
    public void collectedNotesAndArticlesListedAndANoteUncollectedFromItsPage() throws Exception {
        // The intent is taken first; two collections are then added through direct server calls.
        // The controller is kept so the list can be stopped and restarted.
        Intent intent = AppRun.myRow(home, R.string.my_collection);
        get(UrlCommon.addCommon(URLFactory.getAddCollection("youji", "2", "1")));
        get(UrlCommon.addCommon(URLFactory.getAddCollection("youji", "1", "1")));
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup();
        MyCollectionActivity mine = controller.get();
        AppRun.waitFor("the collected note", () -> AppRun.findText(screen(mine), "三月的杭州，桃花开了") != null);
        AppRun.waitFor("the collected article", () -> AppRun.findText(screen(mine), "西湖十景，一次走完") != null);

        // a note row: its comments, a like, its page
        View note = rowOf(mine, "三月的杭州，桃花开了");
        AppRun.tap(note.findViewById(R.id.comment_layout));
        assertEquals(CommentActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        AppRun.tap(note.findViewById(R.id.praise_nr_tv));
        // The row is found again on each check rather than reusing note, and the like must show 42
        // on screen and in the store.
        AppRun.waitFor("the like", () -> ((TextView) rowOf(mine, "三月的杭州，桃花开了").findViewById(R.id.praise_nr_tv)).getText().toString().equals("42"));
        assertEquals(42, YoujiServer.store().find("notes", "1").get("agree_nr").getAsInt());
        note = rowOf(mine, "三月的杭州，桃花开了");
        AppRun.tap(note.findViewById(R.id.face_img));
        // The list is paused and stopped before the note's page opens, as when that page covers
        // it.
        controller.pause().stop();
        WorldDetailActivity page = AppRun.next(mine);
        AppRun.waitFor("the collect icon", () -> page.collectIcon.isShown());
        AppRun.tap(page.collectIcon);
        // One collection left means only the article remains collected.
        AppRun.waitFor("the note uncollected", () -> YoujiServer.store().table("collections").size() == 1);
        page.finish();

        // back on the list, pulled: no collected note left, the article stays
        controller.restart().start().resume();
        ((PullToRefreshListView) note.getParent().getParent()).setRefreshing(true);
        // The empty-list message shows for notes while the article row stays.
        AppRun.waitFor("the empty list", () -> AppRun.findText(screen(mine), mine.getString(R.string.my_collect_article_no_msg)) != null);
        assertNotNull(AppRun.findText(screen(mine), "西湖十景，一次走完"));
    }

    // ---- the award page, the lucky draw, the campaign's photos

    /** My prizes: the award page in WebViewActivity. */
    private WebViewActivity awardPage() {
        return AppRun.open(AppRun.myRow(home, R.string.my_award));
    }

    private static WebView web(WebViewActivity page) {
        return page.findViewById(R.id.webview);
    }

    /** The page as the server serves it to the WebView. */
    private static String html(WebViewActivity page) throws Exception {
        // Fetches the last loaded URL again, so the text is the server's HTML rather than anything
        // the WebView rendered.
        return get(shadowOf(web(page)).getLastLoadedUrl());
    }

    /** The argument of the page's call window.youji.method(...). */
    private static String call(WebViewActivity page, String method) throws Exception {
        // Matches app().method('x') or app().method(x) and captures up to the first quote or
        // closing parenthesis, e.g. app().award('7') gives 7.
        Matcher m = Pattern.compile("app\\(\\)\\." + method + "\\('?([^')]*)'?\\)").matcher(html(page));
        assertTrue(method, m.find());
        return m.group(1);
    }

    private static WebJS bridge(WebViewActivity page) {
        // The bridge object is the one registered on the WebView under the name youji.
        return (WebJS) shadowOf(web(page)).getJavascriptInterface("youji");
    }

    @Test
    public void theAwardPageLoadsForTheUserWithTheBridgeAndLinksTheSignInPage() throws Exception {
        WebViewActivity page = awardPage();
        assertEquals(page.getString(R.string.my_award), text(page, R.id.title_normal_tv));
        String url = shadowOf(web(page)).getLastLoadedUrl();
        // The URL carries the user's id followed by the token parameter.
        assertTrue(url, url.startsWith(URLFactory.URL_RECOMMEND_AWARD + "user_id=" + UserManager.getUserId() + "&token="));
        assertTrue(web(page).getSettings().getJavaScriptEnabled());
        assertNotNull(bridge(page));
        assertTrue(html(page).contains("<h1>" + user().get("invite_code").getAsString() + "</h1>"));

        // its link: the sign-in page with the same parameters, the user's month
        assertTrue(html(page).contains("location.href='sign'+location.search"));
        // The sign-in page is fetched by swapping the path and keeping the same query string.
        String sign = get(url.replace("/award/index/recommend?", "/award/index/sign?"));
        assertTrue(sign.contains("<h1>每日签到</h1><p>积分 " + user().get("score").getAsString()));
        // a page that fails to load shows the retry, a tap on it loads it again
        shadowOf(web(page)).getWebViewClient().onReceivedError(web(page), -2, "offline", url);
        TextView retry = page.findViewById(R.id.loading_layout_error);
        assertTrue(retry.isShown());
        AppRun.tap(retry);
        assertFalse(retry.isShown());
        // loaded again (its common parameters added once more)
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith(url + "&user_id="));
    }

    @Test
    public void theLuckyDrawOfThePageDrawsAWinnerReportsItAndKeepsTheCount() throws Exception {
        WebViewActivity page = awardPage();
        // two who paid for the event; one draw allowed
        for (String paid : new String[] {"2", "3"}) {
            JsonObject order = new JsonObject();
            order.addProperty("id", "9" + paid);
            order.addProperty("act_id", "1");
            order.addProperty("user_id", paid);
            order.addProperty("status", 1);
            order.addProperty("count", 1);
            YoujiServer.store().table("orders").add(order);
        }
        YoujiServer.store().find("acts", "1").getAsJsonObject("draw").addProperty("times", 1);
        // The award argument is the one the served page passes to its bridge call.
        bridge(page).award(call(page, "award"));
        ActivityController<DrawActivity> controller = Robolectric.buildActivity(DrawActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        DrawActivity draw = controller.get();
        AppRun.waitFor("the rule", () -> text(draw, R.id.tv_header).startsWith("报名并付款的游友均可参与"));
        AppRun.waitFor("the users", () -> DrawActivity.getLuckyUsers(draw).size() == 2);

        AppRun.tap(draw.findViewById(R.id.activitylotdrawing_btn_draw));
        // The draw button is disabled at once, before the server reports the winner.
        assertFalse(draw.findViewById(R.id.activitylotdrawing_btn_draw).isEnabled());
        AppRun.waitFor("the report", () -> YoujiServer.store().table("wins").size() == 1);
        String winner = YoujiServer.store().table("wins").get(0).get("user_id").getAsString();
        assertEquals(200, YoujiServer.store().find("users", winner).get("travel_fund").getAsInt());
        // Three seconds of looper time let the draw's display finish before the winner's nickname
        // is checked.
        AppRun.runFor(3000);
        assertEquals(YoujiServer.store().find("users", winner).get("nick").getAsString(), text(draw, R.id.user_nickname));
        assertTrue(draw.findViewById(R.id.activitylotdraging_copycopy).isShown());

        // left and drawn again: the count is kept, no draw left
        controller.pause().stop().destroy();
        // Reopened with the same intent after destroy, the screen hears from the server that the
        // one allowed draw is used, and no second win is stored.
        DrawActivity again = AppRun.open(draw.getIntent());
        AppRun.waitFor("the rule", () -> DrawActivity.getDrawRule(again) != null);
        AppRun.tap(again.findViewById(R.id.activitylotdrawing_btn_draw));
        assertEquals("最多只能抽1次", AppRun.lastToast());
        assertEquals(1, YoujiServer.store().table("wins").size());
    }

    /** The upload button, the phone's photos of both days picked: the upload starts. */
    private static void pickAndUpload(UploadBmpActivity upload) {
        AppRun.tap(upload.findViewById(R.id.uploadButton));
        ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
        // The picker must be opened for this screen, shown by the from extra.
        assertEquals(SelectPhotoActivity.UPLOAD_BMP_ACTIVITY, request.intent.getIntExtra("from", -1));
        SelectPhotoActivity picker = AppRun.open(request.intent);
        AppRun.waitFor("the photos", () -> AppRun.findText(screen(picker), "2024.05.01") != null);
        // Taps both day headers to pick every phone photo. The picker's result is then handed back
        // to the upload screen by hand.
        AppRun.tap(AppRun.findText(screen(picker), "2024.05.01"));
        AppRun.tap(AppRun.findText(screen(picker), "2024.05.02"));
        AppRun.tap(picker.findViewById(R.id.right_btn));
        shadowOf(upload).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The main looper's tasks one by one until the condition holds (the uploads' answers come one by one). */
    private static void stepUntil(String what, java.util.function.BooleanSupplier condition) throws Exception {
        // The deadline is eight seconds of real time. When the looper is idle it sleeps 5 ms so
        // background threads can post the server's answers.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                Thread.sleep(5);
            }
        }
    }

    @Test
    public void campaignPhotosGoUpWithProgressToTheCampaignOrAreCancelled() throws Exception {
        // Three photos over two days, giving the two headers that pickAndUpload taps and the total
        // of 3 in the progress.
        AppRun.addPhoto("Camera", "2024-05-01 09:00", null, null);
        AppRun.addPhoto("Camera", "2024-05-01 10:00", null, null);
        AppRun.addPhoto("Camera", "2024-05-02 09:00", "31.23", "121.47");
        WebViewActivity page = awardPage();
        // The campaign id comes from the page's uploadBitmap call; it is also the id of the
        // article that receives the photos.
        String campaign = call(page, "uploadBitmap");
        bridge(page).uploadBitmap(Integer.parseInt(campaign));
        UploadBmpActivity upload = AppRun.next(page);
        TextView progress = upload.findViewById(R.id.progressText);
        TextView button = upload.findViewById(R.id.uploadButton);

        pickAndUpload(upload);
        String prefix = upload.getString(R.string.album_upload_progress);
        // The upload starts at prefix + "0/3", and the button becomes the cancel button.
        assertEquals(prefix + "0/3", progress.getText().toString());
        assertEquals(upload.getString(R.string.cancel_bmp), button.getText().toString());
        // asked whether to cancel: no, go on
        button.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("继续上传", ((TextView) ask.findViewById(R.id.yes_btn)).getText().toString());
        // The dialog's yes button continues the upload.
        ask.findViewById(R.id.yes_btn).performClick();
        assertFalse(ask.isShowing());
        stepUntil("the progress", () -> progress.getText().toString().equals(prefix + "1/3"));
        // The end is when the button stops showing the cancel label; by then progress reads 3/3,
        // it is hidden and a dialog shows.
        stepUntil("the end", () -> !button.getText().toString().equals(upload.getString(R.string.cancel_bmp)));
        assertEquals(prefix + "3/3", progress.getText().toString());
        assertFalse(progress.isShown());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the campaign's article holds the three photos
        assertEquals(3, YoujiServer.store().find("articles", campaign).getAsJsonArray("resource").size());

        // the photos again, and this time cancelled
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
        pickAndUpload(upload);
        button.performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        // The count in this dialog is 0. Here the no button confirms the cancel, which resets the
        // button and hides the progress.
        assertEquals("已经上传了0本游记，确定要取消吗？", ((TextView) cancel.findViewById(R.id.dialog_content_text)).getText().toString());
        cancel.findViewById(R.id.no_btn).performClick();
        assertFalse(cancel.isShowing());
        assertFalse(progress.isShown());
        assertEquals(upload.getString(R.string.upload), button.getText().toString());
        // Waits for UploadAlbum's list to empty, then checks that no further dialog appeared after
        // the cancel.
        AppRun.waitFor("the requests already sent", () -> UploadAlbum.getInstance().getUploadAlbumToolsList().isEmpty());
        assertEquals(cancel, ShadowDialog.getLatestDialog());
    }
}
