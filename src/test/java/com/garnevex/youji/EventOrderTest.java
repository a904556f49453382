/*
 * Drives events, sign-up, orders, payment, my orders and the travel fund from Home, as a user
 * would. Each test starts in @Before from a fresh server, logged out, with the recorded WeChat
 * requests and QQ bundles emptied and Home rebuilt. The helpers chain screens through AppRun.next,
 * which hands over the activity the previous screen started. eventPage opens the event, loginByQQ
 * signs in, and submit sends the form and returns the order screen. The get helper reads URLs
 * straight from the fake server, both to fetch the event page's HTML and to play the payment
 * provider calling the server's notify endpoint.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.PayTask;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.net.UrlCommon;
import com.garnevex.youji.js.WebJS;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Events, orders and payment, from Home as a user goes: an event's page, the sign-up
 * behind the login, the order, WeChat and the pay SDK, my orders, the refund, the travel fund.
 */
@RunWith(RobolectricTestRunner.class)
public class EventOrderTest {
    /**
     * Used to find the event's row and to check the form title and the shared titles.
     */
    private static final String EVENT = "春日西湖骑行两日游";
    private HomeActivity home;

    /**
     * The clears matter because later steps index sentRequests and sharedBundles from 0 and expect
     * only this test's calls.
     */
    @Before
    public void logoutAndOpenHome() {
        AppRun.freshServer();
        UserManager.logout();
        WXAPIFactory.sentRequests.clear();
        Tencent.sharedBundles.clear();
        // The location is set before Home is built, because the events tab waits for the city's
        // event.
        AppRun.setLocation(30.2741, 120.1551);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * This throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Home's events tab, then the event's row: its page. */
    private WorldDetailActivity eventPage() {
        AppRun.tap(home.findViewById(R.id.tab_three_tv));
        View pager = home.findViewById(R.id.main_pager_view);
        AppRun.waitFor("the city's event", () -> AppRun.findText(pager, EVENT) != null);
        View row = AppRun.findText(pager, EVENT);
        // findText gives the view holding the text, so climbing parents until the parent is the
        // ListView yields the row itself, which getPositionForView and performItemClick need.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // Fires the list's item listener as a tap on that row would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        return AppRun.next(home);
    }

    /** The QQ sign-in of the login screen; the screen then goes on as after a login. */
    private static void loginByQQ(LoginActivity login) {
        AppRun.tap(login.findViewById(R.id.qqlogin));
        AppRun.waitFor("the login", UserManager::isLogin);
    }

    private static JsonObject user() {
        return YoujiServer.store().find("users", UserManager.getUserId());
    }

    /** The sign-up form, filled and sent; the order's screen that follows. */
    private static OrderDetailActivity submit(ActJoinActivity join, String phone) {
        AppRun.waitFor("the event's form", () -> text(join, R.id.title_tv).equals(EVENT));
        ((TextView) join.findViewById(R.id.phone_et)).setText(phone);
        AppRun.tap(join.findViewById(R.id.act_joinin_tv));
        // peek leaves the start unconsumed, so AppRun.next can still take it.
        AppRun.waitFor("the order", () -> shadowOf(join).peekNextStartedActivity() != null);
        return AppRun.next(join);
    }

    private static String get(String url) throws Exception {
        // Reads the whole body as UTF-8, and try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void signUpFromTheEventPageLinkAfterTheLogin() throws Exception {
        WorldDetailActivity page = eventPage();
        WebView web = WorldDetailActivity.getWebView(page);
        // the page's "立即报名" link, as the WebView hands a tap on it to the app
        Matcher link = Pattern.compile("href=\"(etttraveltrack:[^\"]+)\"").matcher(get(WorldDetailActivity.getArticle(page).getUrl()));
        assertTrue(link.find());
        // The HTML escapes & as &amp;, so it is turned back first. A true result means the app
        // handled the custom scheme instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&")));
        // Logged out, so the link leads to the login screen first.
        LoginActivity login = AppRun.next(page);
        loginByQQ(login);
        // The balance is set after login and before the form reads it.
        user().addProperty("travel_fund", 300);
        ActJoinActivity join = AppRun.next(login);
        AppRun.waitFor("the event's form", () -> text(join, R.id.title_tv).equals(EVENT));

        // a harmless mistake each: no phone, then no person
        AppRun.tap(join.findViewById(R.id.act_joinin_tv));
        assertEquals(join.getString(R.string.ACT_ENTER_RIGHT_PHONE), AppRun.lastToast());
        ((TextView) join.findViewById(R.id.phone_et)).setText("13812345678");
        // One tap on subtract brings the adult count to none, the second mistake.
        AppRun.tap(join.findViewById(R.id.num_check_view).findViewById(R.id.sub_num_btn));
        AppRun.tap(join.findViewById(R.id.act_joinin_tv));
        assertEquals(join.getString(R.string.ACT_PLEASE_SELECT_PERSON_COUNT), AppRun.lastToast());
        // Neither rejected attempt reached the server.
        assertTrue(YoujiServer.store().table("orders").isEmpty());

        // 2 adults × 680 + 1 child × 380 + 150 single room (odd) − 200 fund − 3 × 20 off
        AppRun.tap(join.findViewById(R.id.num_check_view).findViewById(R.id.add_num_btn));
        AppRun.tap(join.findViewById(R.id.num_check_view).findViewById(R.id.add_num_btn));
        AppRun.tap(join.findViewById(R.id.num_check_view_child).findViewById(R.id.add_num_btn));
        // 2 × 680 + 380 + 150 − 3 × 20 = 1360 + 380 + 150 − 60 = 1830.
        assertEquals("1830.00", text(join, R.id.price_tv));
        AppRun.tap(join.findViewById(R.id.travel_fund_cb_root));
        // Ticking the fund takes 200 off, though the balance is 300: 1830 − 200 = 1630.
        assertEquals("1630.00", text(join, R.id.price_tv));
        AppRun.tap(join.findViewById(R.id.act_joinin_tv));
        AppRun.waitFor("the order", () -> shadowOf(join).peekNextStartedActivity() != null);
        OrderDetailActivity order = AppRun.next(join);

        assertEquals("(待支付)", text(order, R.id.state));
        assertEquals(" : 2", text(order, R.id.people_count_tv));
        assertEquals(" : 1", text(order, R.id.child_count_tv));
        assertEquals(" : 13812345678", text(order, R.id.phone_tv));
        assertEquals("价格 : ¥1630.00", text(order, R.id.totalFee));
        assertTrue(order.findViewById(R.id.pay_sumbit).isShown());
        // The fund is charged on submit: 300 − 200 = 100.
        assertEquals(100, user().get("travel_fund").getAsInt());
    }

    @Test
    public void payUnpaidWithWeChatAndThePaySdkThenPaidAndShared() throws Exception {
        WorldDetailActivity page = eventPage();
        // the page's "报名" button calls the bridge window.youji
        ((WebJS) shadowOf(WorldDetailActivity.getWebView(page)).getJavascriptInterface("youji")).joinAct(1);
        LoginActivity login = AppRun.next(page);
        loginByQQ(login);
        OrderDetailActivity order = submit(AppRun.next(login), "13812345678");
        // The server is fresh, so the only order is at index 0.
        String orderId = YoujiServer.store().table("orders").get(0).get("id").getAsString();

        // WeChat (the first method): WeChat answers unpaid to wxapi.WXPayEntryActivity
        AppRun.tap(order.findViewById(R.id.pay_sumbit));
        // WeChat's answer arrives as an activity started on the application.
        AppRun.waitFor("WeChat's answer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The request sent to WeChat carries "wx" plus the order's code as its prepay id.
        assertEquals("wx" + YoujiServer.store().table("orders").get(0).get("code").getAsString(),
                ((PayReq) WXAPIFactory.sentRequests.get(0)).prepayId);
        // Launches the answer screen from the intent. After handling the unpaid result, it
        // finishes itself.
        Activity answer = AppRun.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppRun.runFor(100);
        assertTrue(answer.isFinishing());
        assertEquals(order.getString(R.string.pay_failed), AppRun.lastToast());
        assertEquals("(待支付)", text(order, R.id.state));

        // the pay SDK answers unpaid too
        ShadowToast.reset();
        // Switches the pay method before the second attempt.
        AppRun.tap(order.findViewById(R.id.zhifubaoLayout));
        AppRun.tap(order.findViewById(R.id.pay_sumbit));
        AppRun.waitFor("the pay SDK's answer", () -> order.getString(R.string.pay_failed).equals(AppRun.lastToast()));
        assertEquals("(待支付)", text(order, R.id.state));
        // Server status 0 goes with the screen's unpaid state.
        assertEquals(0, YoujiServer.store().find("orders", orderId).get("status").getAsInt());

        // a payment made: the pay SDK says so, the provider tells the server
        PayTask.setNextPaymentMade(true);
        AppRun.tap(order.findViewById(R.id.pay_sumbit));
        // The pay SDK reports success, so the order screen starts the paid screen. The notify call
        // that follows stands for the provider telling the server.
        AppRun.waitFor("the paid screen", () -> shadowOf(order).peekNextStartedActivity() != null);
        get(YoujiServer.start().base() + "/api/order/notify?order_id=" + orderId);
        assertTrue(order.isFinishing());
        PaySuccessActivity paid = AppRun.next(order);

        AppRun.tap(paid.findViewById(R.id.share_weixin_iv));
        // Two requests, because index 0 is the earlier PayReq.
        AppRun.waitFor("the WeChat share", () -> WXAPIFactory.sentRequests.size() == 2);
        assertEquals(EVENT, ((SendMessageToWX.Req) WXAPIFactory.sentRequests.get(1)).message.title);
        AppRun.tap(paid.findViewById(R.id.share_qq_iv));
        assertEquals(EVENT, Tencent.sharedBundles.get(0).getString("title"));

        // "查看订单详情": the order, now paid, over Home
        Spanned alert = (Spanned) ((TextView) paid.findViewById(R.id.pay_success_alert_tv)).getText();
        // Clicks the first ClickableSpan in the alert text directly, as a tap on the link would.
        alert.getSpans(0, alert.length(), ClickableSpan.class)[0].onClick(paid.findViewById(R.id.pay_success_alert_tv));
        assertTrue(paid.isFinishing());
        OrderDetailActivity detail = AppRun.next(paid);
        // Besides the order detail, the paid screen starts Home, so the detail sits over Home.
        assertEquals(HomeActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        // The server learned of the payment from notify, so the state reads paid with its method.
        AppRun.waitFor("the paid order", () -> text(detail, R.id.state).equals("(已支付,支付宝)"));
        assertTrue(!detail.findViewById(R.id.pay_sumbit).isShown());
    }

    @Test
    public void myOrdersListTheOrderWhoseDetailRefundsIt() throws Exception {
        Intent myOrders = AppRun.myRow(home, R.string.my_order);
        // an order made and paid before (the provider told the server)
        JsonObject made = JsonParser.parseString(get(UrlCommon.addCommon(URLFactory.submitOrder()
                + "count=1&child_count=0&telephone=13812345678&use_fund=0&target_type=1&target_id=1"))).getAsJsonObject();
        // The order's id sits under the response's data object.
        String orderId = made.getAsJsonObject("data").get("id").getAsString();
        get(UrlCommon.addCommon(URLFactory.getPay(orderId, 2)));
        get(YoujiServer.start().base() + "/api/order/notify?order_id=" + orderId);

        // setup runs the screen through create, start and resume with the row's intent.
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class, myOrders).setup();
        View list = orders.get().findViewById(R.id.frameLayout);
        AppRun.waitFor("my order", () -> AppRun.findText(list, EVENT) != null);
        assertNotNull(AppRun.findText(list, "已支付"));
        ListView rows = list.findViewById(android.R.id.list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Pauses and stops the list as a screen covered by the detail would be.
        orders.pause().stop();
        OrderDetailActivity detail = AppRun.next(orders.get());
        AppRun.waitFor("the order's detail", () -> text(detail, R.id.state).equals("(已支付,支付宝)"));

        // the refund, confirmed
        AppRun.tap(detail.findViewById(R.id.refund_tv));
        // The refund tap shows a confirm dialog, read here as the latest one.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the refunded order", () -> text(detail, R.id.state).equals("(已退款,支付宝)"));
        assertEquals(detail.getString(R.string.delete_order_success), AppRun.lastToast());
        detail.finish();
        // Brings the list back to the front so it can show the refunded state.
        orders.restart().start().resume();
        AppRun.runFor(100);
        assertNotNull(AppRun.findText(list, "已退款"));
    }

    /** My orders, the phone turned: the screen made again holds one order list. */
    @Test
    public void myOrdersTurnedHoldOneList() {
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class, AppRun.myRow(home, R.string.my_order)).setup();
        // After the recreate, one child in the frame means the list is not added twice.
        orders.recreate();
        assertEquals(1, ((ViewGroup) orders.get().findViewById(R.id.frameLayout)).getChildCount());
    }

    @Test
    public void travelFundShowsTheBalanceTheFundsEventsAndTheRules() {
        Intent myFund = AppRun.myRow(home, R.string.my_fund);
        // The balance is set before the screen opens and loads it.
        user().addProperty("travel_fund", 300);
        FundActivity fund = AppRun.open(myFund);
        AppRun.waitFor("the balance", () -> text(fund, R.id.fund_amout_tv).equals("300"));
        View events = fund.findViewById(R.id.fund_intere_layout);
        AppRun.waitFor("the fund's events", () -> AppRun.findText(events, "周末故宫深度游") != null);
        assertNotNull(AppRun.findText(events, EVENT));
        // Exactly two events are listed.
        assertEquals(2, ((ViewGroup) events).getChildCount());

        AppRun.tap(((ViewGroup) events).getChildAt(0).findViewById(R.id.actBigImg));
        WorldDetailActivity page = AppRun.next(fund);
        // The first event opened is the one with id 1.
        assertTrue(WorldDetailActivity.getArticle(page).getUrl().contains("/activity/index/detail?id=1"));

        AppRun.tap(fund.findViewById(R.id.fund_rule_tv));
        RuleActivity rules = AppRun.next(fund);
        assertEquals(rules.getString(R.string.rule_title), text(rules, R.id.title_normal_tv));
        AppRun.tap(rules.findViewById(R.id.score_icon));
        assertEquals(ScoreActivity.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());

        AppRun.tap(fund.findViewById(R.id.huoshan_home_tv));
        // Home is asked for fragment 2. The -1 default fails the check if the extra is missing.
        assertEquals(2, shadowOf(fund).getNextStartedActivity().getIntExtra("which_fragment", -1));
    }
}
