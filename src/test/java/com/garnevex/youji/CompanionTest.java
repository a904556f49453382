/*
 * Tests of companion posts and private messages, reached from Home's My tab. Before each test, the
 * server is reset, the user logged out and Home built with a fixed location. companions() opens
 * the companion screen and waits for the hot list. page selects one of three tabs and returns that
 * tab's list, chosen by its index among the shown act_list views. Server state is seeded and
 * checked through YoujiServer.store(). Screens started for a result are opened with AppRun.open,
 * and their results are handed back with receiveResult.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.server.YoujiServer;
import com.garnevex.youji.tools.LeftMenuHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Companion posts (browse, follow, delete, comment, images, publish) and private
 * messages, from Home's My tab, logged in with QQ.
 */
@RunWith(RobolectricTestRunner.class)
// tall enough for a post and its comments
@Config(qualifiers = "h1200dp")
public class CompanionTest {
    private HomeActivity home;

    @Before
    public void logoutAndOpenHome() {
        AppRun.freshServer();
        UserManager.logout();
        AppRun.setLocation(30.2741, 120.1551);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the window's decor view, so views outside the content layout are found too.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The shown views with this id under root, in layout order. */
    private static List<View> all(View root, int id) {
        // Walks depth-first, parent before children, so the list follows layout order. isShown
        // also checks every ancestor, so views under a hidden parent are left out. The search
        // continues into a matching view's children.
        List<View> found = new ArrayList<View>();
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The list row (child of a ListView) that holds the given text. */
    private static View row(View root, String text) {
        // Climbs from the text view up to the child whose parent is a ListView, so the text must
        // lie inside a list row.
        View row = AppRun.findText(root, text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** My ▸ companions, the hot list loaded. */
    private GowithActivity companions() {
        // The row under the my_collect label opens the companion screen.
        GowithActivity gowith = AppRun.open(AppRun.myRow(home, R.string.my_collect));
        AppRun.waitFor("the hot posts", () -> AppRun.findText(page(gowith, 0), "小鹿去旅行") != null);
        return gowith;
    }

    /** One of the three lists (hot, following, mine), shown by its tab. */
    private static PullToRefreshListView page(GowithActivity gowith, int tab) {
        // Tabs are tapped by label: 0 is hot, 1 is following, 2 is mine.
        AppRun.tap(AppRun.findText(gowith.findViewById(R.id.pagerslidingtabstrip), new String[] {"热门结伴", "我关注的", "我发布的"}[tab]));
        assertEquals(tab, ((ViewPager) gowith.findViewById(R.id.viewpager)).getCurrentItem());
        // get(tab) picks by position among the shown act_list views in the pager, so it relies on
        // every page's list being attached and shown.
        return (PullToRefreshListView) all(gowith.findViewById(R.id.viewpager), R.id.act_list).get(tab);
    }

    private static JsonObject post(String id) {
        return YoujiServer.store().find("gowith", id);
    }

    @Test
    public void browseHotFollowingAndMinePaged() {
        // Ten copies of post 2, each an hour older than the one before. Copy n is 3600 × (n + 1)
        // seconds before post 2, so 第0条结伴 is the newest copy and 第9条结伴 the oldest.
        JsonObject seed = post("2");
        for (int n = 0; n < 10; n++) {
            JsonObject older = seed.deepCopy();
            older.addProperty("id", 100 + n);
            older.addProperty("content", "第" + n + "条结伴");
            older.addProperty("ctime", seed.get("ctime").getAsLong() - 3600 * (n + 1));
            YoujiServer.store().table("gowith").add(older);
        }
        GowithActivity gowith = companions();
        ListView hot = page(gowith, 0).getRefreshableView();
        AppRun.waitFor("the first page", () -> hot.getAdapter().getCount() > 0);
        // Header and footer rows are subtracted, leaving the first page's 10 posts.
        assertEquals(10, hot.getAdapter().getCount() - hot.getHeaderViewsCount() - hot.getFooterViewsCount());
        // scrolled to the end, the next page comes
        hot.setSelection(hot.getAdapter().getCount() - 2);
        AppRun.waitFor("the second page", () -> hot.getAdapter().getCount() - hot.getHeaderViewsCount() - hot.getFooterViewsCount() == 12);
        hot.setSelection(hot.getAdapter().getCount() - 2);
        AppRun.runFor(100);
        assertNotNull(AppRun.findText(hot, "第9条结伴"));
        // that page was short: the last, nothing more loads at the end
        assertFalse(hot.findViewById(R.id.list_foot_progress).isShown());

        // The empty-state texts are found from each list's parent, not inside the list.
        assertNotNull(AppRun.findText((View) page(gowith, 1).getParent(), "还没有关注过任何结伴信息哦"));
        assertNotNull(AppRun.findText((View) page(gowith, 2).getParent(), "您还没有发布任何结伴信息哦"));
    }

    @Test
    public void followUnfollowAndDeleteMyPost() {
        GowithActivity gowith = companions();
        // Added after the hot list has loaded, with the signed-in user's id, so it only appears in
        // Mine after a refresh.
        JsonObject mine = post("2").deepCopy();
        mine.addProperty("id", 50);
        mine.addProperty("user_id", UserManager.getUserId());
        mine.addProperty("content", "我的结伴");
        YoujiServer.store().table("gowith").add(mine);

        View hotRow = row(page(gowith, 0), "五一去丽江，想找两个会拍照的小伙伴一起拼车。");
        View follow = hotRow.findViewById(R.id.attention_tv);
        AppRun.tap(follow);
        AppRun.waitFor("the follow", follow::isSelected);
        assertEquals("关注成功", AppRun.lastToast());
        // Following raises post 1's attenttion_nr to 4, and unfollowing below brings it back to 3.
        assertEquals(4, post("1").get("attenttion_nr").getAsInt());

        PullToRefreshListView following = page(gowith, 1);
        // The following list loaded before the follow, so a refresh is started to fetch it again.
        following.setRefreshing(true);
        AppRun.waitFor("the followed post", () -> AppRun.findText(following, "五一去丽江，想找两个会拍照的小伙伴一起拼车。") != null);
        View unfollow = row(following, "五一去丽江，想找两个会拍照的小伙伴一起拼车。").findViewById(R.id.attention_tv);
        assertTrue(unfollow.isSelected());
        AppRun.tap(unfollow);
        AppRun.waitFor("the unfollow", () -> !unfollow.isSelected());
        assertEquals("已取消关注", AppRun.lastToast());
        assertEquals(3, post("1").get("attenttion_nr").getAsInt());

        PullToRefreshListView minePage = page(gowith, 2);
        minePage.setRefreshing(true);
        AppRun.waitFor("my post", () -> AppRun.findText(minePage, "我的结伴") != null);
        View myRow = row(minePage, "我的结伴");
        // The user's own post has no follow button, only delete.
        assertFalse(myRow.findViewById(R.id.attention_tv).isShown());
        AppRun.tap(myRow.findViewById(R.id.del_tv));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该结伴信息吗", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the deletion", () -> AppRun.findText(minePage, "我的结伴") == null);
        // The deleted post is gone from the store, not just hidden.
        assertNull(post("50"));
        assertEquals("删除成功", AppRun.lastToast());
    }

    @Test
    public void openPostCommentOnItAndViewItsImages() {
        GowithActivity gowith = companions();
        AppRun.tap(row(page(gowith, 0), "五一去丽江，想找两个会拍照的小伙伴一起拼车。").findViewById(R.id.root_view));
        CommentActivity detail = AppRun.next(gowith);
        assertEquals("结伴详情", text(detail, R.id.page_title));
        ListView list = detail.findViewById(R.id.baseListView);
        AppRun.waitFor("the post's comment", () -> AppRun.findText(list, "我也想去，怎么联系你？") != null);
        // The destination shows as province, city and place, joined by commas.
        assertNotNull(AppRun.findText(list, "云南省,丽江市,丽江古城 玉龙雪山"));

        // an empty comment can't be sent
        View send = detail.findViewById(R.id.send_comment);
        // Send is disabled while the comment is empty and enabled once text is set.
        assertFalse(send.isEnabled());
        ((TextView) detail.findViewById(R.id.commment_content)).setText("我也想去，带上我！");
        assertTrue(send.isEnabled());
        AppRun.tap(send);
        AppRun.waitFor("my comment", () -> AppRun.findText(list, "我也想去，带上我！") != null);
        // Exactly one comment on post 1, with target type 3, holds the sent text.
        assertEquals(1, YoujiServer.store().where("comments", c -> c.get("content").getAsString().equals("我也想去，带上我！")
                && c.get("target_id").getAsString().equals("1") && c.get("target_type").getAsString().equals("3")).size());

        AppRun.tap(all(list, R.id.imgs_layout).get(0));
        ImgsActivity images = AppRun.next(detail);
        // Tapping the first image row opens the image viewer at the first of that post's 1 image.
        assertEquals("1/1", text(images, R.id.title_tv));
    }

    /** The province and city lists of WhereActivity, each picked from the server's areas. */
    private static void pickPlace(WhereActivity where, String province, String city) {
        for (String name : new String[] {province, city}) {
            // The loop's first pass uses the very same String as province, so the == check selects
            // the province layout and the second pass the city layout.
            AppRun.tap(where.findViewById(name == province ? R.id.select_province_layout : R.id.select_city_layout));
            Intent started = shadowOf(where).getNextStartedActivity();
            SelectProCityActivity select = AppRun.open(started);
            AppRun.waitFor(name, () -> AppRun.findText(select.findViewById(R.id.list_root), name) != null);
            View row = row(select.findViewById(R.id.list_root), name);
            ListView list = (ListView) row.getParent();
            // The row's position comes from its view; 0 is passed as the item id.
            list.performItemClick(row, list.getPositionForView(row), 0);
            shadowOf(where).receiveResult(started, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        }
        // right_normal_tv confirms the place and finishes WhereActivity with its result.
        AppRun.tap(where.findViewById(R.id.right_normal_tv));
    }

    @Test
    public void publishAPostWithPlacesDateAndThreePhotos() throws Exception {
        // Four camera photos, taken from 00:00 to 03:00 on one day.
        for (int n = 0; n < 4; n++) {
            AppRun.addPhoto("Camera", "2024-05-01 0" + n + ":00", null, null);
        }
        GowithActivity gowith = companions();
        AppRun.tap(gowith.findViewById(R.id.right_iv));
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<PublishGowithActivity> screen = Robolectric.buildActivity(PublishGowithActivity.class,
                shadowOf(gowith).getNextStartedActivity()).setup();
        PublishGowithActivity publish = screen.get();

        AppRun.tap(publish.findViewById(R.id.to_where_tv));
        Intent started = shadowOf(publish).getNextStartedActivity();
        WhereActivity to = AppRun.open(started);
        ((TextView) to.findViewById(R.id.where_et)).setText("玉龙雪山");
        // Two refusals: a city tapped before its province, and confirming with no city. The screen
        // stays open after both.
        AppRun.tap(to.findViewById(R.id.select_city_layout));
        assertEquals("请先选择省", AppRun.lastToast());
        AppRun.tap(to.findViewById(R.id.right_normal_tv));
        assertEquals("请选择城市", AppRun.lastToast());
        assertFalse(to.isFinishing());
        pickPlace(to, "云南省", "丽江市");
        shadowOf(publish).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        assertEquals("云南省,丽江市,玉龙雪山", text(publish, R.id.to_where_tv));
        AppRun.tap(publish.findViewById(R.id.from_where_tv));
        started = shadowOf(publish).getNextStartedActivity();
        WhereActivity from = AppRun.open(started);
        pickPlace(from, "浙江省", "杭州市");
        shadowOf(publish).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        assertEquals("浙江省,杭州市", text(publish, R.id.from_where_tv));

        // four photos tapped, three taken
        AppRun.tap((View) publish.findViewById(R.id.img_added).getParent());
        started = shadowOf(publish).getNextStartedActivity();
        SelectPhotoActivity photos = AppRun.open(started);
        // All four photos get badges and each one is tapped, but the post carries only three, as
        // checked below.
        AppRun.waitFor("the phone's photos", () -> all(photos.getWindow().getDecorView(), R.id.badge_view).size() == 4);
        for (View badge : all(photos.getWindow().getDecorView(), R.id.badge_view)) {
            AppRun.tap(badge);
        }
        AppRun.tap(photos.findViewById(R.id.right_btn));
        shadowOf(publish).receiveResult(started, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        // Counts the shown img_added views in the image row. These are the added photos together
        // with the add tile, which has the same id.
        assertEquals(4, all(publish.findViewById(R.id.img_layout), R.id.img_added).size());
        ((TextView) publish.findViewById(R.id.to_des_et)).setText("一起去看雪山");

        // no date (the post's title) yet: refused
        int posts = YoujiServer.store().table("gowith").size();
        AppRun.tap(publish.findViewById(R.id.right_normal_tv));
        AppRun.runFor(1000);
        assertFalse(publish.isFinishing());
        assertEquals(posts, YoujiServer.store().table("gowith").size());

        // Next year keeps the date in the future. Month 4 is May, since DatePicker months start at
        // 0, so the field shows year-5-2.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        AppRun.tap(publish.findViewById(R.id.to_when_tv));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, 4, 2);
        AppRun.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(year + "-5-2", text(publish, R.id.to_when_tv));
        AppRun.tap(publish.findViewById(R.id.right_normal_tv));
        AppRun.waitFor("the post", publish::isFinishing);
        // closed as Android closes it: its upload and its photos' temporary album go
        screen.pause().stop().destroy();

        // The new post is appended after the posts counted before, so it sits at index posts.
        JsonObject post = YoujiServer.store().table("gowith").get(posts);
        assertEquals(UserManager.getUserId(), post.get("user_id").getAsString());
        // start_city comes from the from-place, 浙江省,杭州市.
        assertEquals("杭州市", post.get("start_city").getAsString());
        assertEquals(year + "-5-2", post.get("start_time").getAsString());
        assertEquals(3, post.getAsJsonArray("resource").size());
        // the photos are the post's, not an article's
        assertFalse(YoujiServer.store().table("articles").toString().contains(post.getAsJsonArray("resource").get(0).getAsJsonObject().get("file").getAsString()));

        PullToRefreshListView mine = page(gowith, 2);
        View myRow = row(mine, "一起去看雪山");
        assertEquals("云南省,丽江市,玉龙雪山", text(myRow, R.id.to_location_tv));
        // The row shows the date as month and day, 5月2日, followed by 出发.
        assertEquals("5月2日出发", text(myRow, R.id.time_tv));
        AppRun.tap(myRow.findViewById(R.id.imgs_layout));
        ImgsActivity images = AppRun.next(gowith);
        assertEquals("1/3", text(images, R.id.title_tv));
    }

    /**
     * Fetches a server path directly and parses the body as a JSON object.
     */
    private static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL(AppRun.settingServer() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void privateMessagesListThreadSendAndDelete() throws Exception {
        GowithActivity gowith = companions();
        // Tapping the poster's avatar opens a message thread titled with their name.
        AppRun.tap(row(page(gowith, 0), "五一去丽江，想找两个会拍照的小伙伴一起拼车。").findViewById(R.id.user_header_iv));
        MsgDetailActivity thread = AppRun.next(gowith);
        assertEquals("小鹿去旅行", text(thread, R.id.title_bar_center_tv));
        AppRun.waitFor("the empty thread", () -> AppRun.findText(thread.getWindow().getDecorView(), "您还没有消息哟") != null);

        AppRun.tap(thread.findViewById(R.id.msg_send_btn));
        assertEquals("请输入私信内容", AppRun.lastToast());
        ((TextView) thread.findViewById(R.id.msg_input)).setText("五一同去丽江 & 拍照？");
        AppRun.tap(thread.findViewById(R.id.msg_send_btn));
        AppRun.waitFor("the sent message", () -> AppRun.findText(thread.findViewById(R.id.msg_detail_list), "五一同去丽江 & 拍照？") != null);
        // Sending clears the input.
        assertEquals("", text(thread, R.id.msg_input));

        // it is in the other user's list
        JsonObject login = get("/api/user/login?login=13900000002&password=e14fcd72fc01736928c70c08a0328de5").getAsJsonObject("data");
        // The first entry of their list has this user's id and carries the sent content.
        JsonObject theirs = get("/api/msg/list?offset=0&size=100&user_id=2&token=" + login.getAsJsonObject("user").get("other_token").getAsString())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(UserManager.getUserId(), theirs.get("id").getAsString());
        assertEquals("五一同去丽江 & 拍照？", theirs.getAsJsonObject("message").get("content").getAsString());

        MyMsgActivity messages = AppRun.open(AppRun.myRow(home, R.string.my_mail));
        ListView list = messages.findViewById(android.R.id.list);
        AppRun.waitFor("my talks", () -> AppRun.findText(list, "小鹿去旅行") != null);
        View talk = row(list, "小鹿去旅行");
        assertEquals("五一同去丽江 & 拍照？", text(talk, R.id.msg_content_tv));
        list.performItemClick(talk, list.getPositionForView(talk), 0);
        MsgDetailActivity again = AppRun.next(messages);
        assertEquals("小鹿去旅行", text(again, R.id.title_bar_center_tv));

        // a long press offers to delete the talk
        list.getOnItemLongClickListener().onItemLongClick(list, talk, list.getPositionForView(talk), 0);
        View delete = MyMsgActivity.getDelPopup(messages).getContentView().findViewById(R.id.del_msg_popuview);
        // A touch-down on the popup's delete view starts the deletion, which then closes the
        // popup.
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppRun.waitFor("the deletion", () -> !MyMsgActivity.getDelPopup(messages).isShowing());
        assertEquals("删除成功", AppRun.lastToast());
        assertNull(AppRun.findText(list, "小鹿去旅行"));
        // The helper talk stays in the list.
        assertNotNull(AppRun.findText(list, "游记小助手"));
        // The server now answers the deleted thread's detail with error_code 100.
        assertEquals(100, get("/api/msg/detail?other_uid=2&offset=0&size=100&user_id=" + UserManager.getUserId()
                + "&token=" + UserManager.getUser().other_token).get("error_code").getAsInt());
    }
}
