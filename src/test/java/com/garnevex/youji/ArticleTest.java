/*
 * Robolectric tests for reading a travel note or an article, collecting it and commenting on it.
 * Before each test, phone() calls AppRun.freshServer, logs out and sets a fixed location. Each
 * test then launches Home, waits for a five-item feed, may sign in, and opens a detail or comment
 * screen. Screens are built from the intent Home started last, so the click that starts a screen
 * must come right before detailFrom or commentOnceFrom. Results from the comment screen are handed
 * back to the screen that opened it with receiveResult. Checks read both the views and the JSON
 * rows of YoujiServer.store().
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;

/**
 * Reading an article or a travel note, collecting it, and commenting on it from the feed, the
 * detail page and an album.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * Set only by launch(). The feed, login and openNote helpers all read it, so every test calls
     * launch() before using them.
     */
    private HomeActivity home;

    @Before
    public void phone() {
        AppRun.freshServer();
        UserManager.logout();
        AppRun.setLocation(30.2741, 120.1551);
    }

    private void launch() {
        home = AppRun.launchToHome().get();
        // The feed is ready once it holds five items. openNote's positions 2 and 3 rely on that
        // count.
        AppRun.waitFor("the feed", () -> feed().getCount() == 5);
    }

    private ListView feed() {
        // The platform list id is looked up inside the pager view. That finds the first list under
        // the pager, which these tests treat as the feed.
        return (ListView) home.findViewById(R.id.main_pager_view).findViewById(android.R.id.list);
    }

    /** The QQ sign-in, from the login screen that My's menu opens. */
    private void login() {
        // Starts the login screen from Home and taps the sign-in button on the screen that
        // AppRun.next returns.
        LoginActivity.start(home);
        LoginActivity login = AppRun.next(home);
        login.findViewById(R.id.qqlogin).performClick();
        // Waits until UserManager reports a user, so callers can read UserManager.getUserId as
        // soon as this returns.
        AppRun.waitFor("the QQ sign-in", () -> UserManager.getUser() != null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ActivityController<WorldDetailActivity> detailFrom(Activity from) {
        // getNextStartedActivity takes the intent Home started last and clears it, so a second
        // call returns a different intent or none. The controller is not created here; callers
        // choose create() or setup().
        return Robolectric.buildActivity(WorldDetailActivity.class, shadowOf(from).getNextStartedActivity());
    }

    /** The note of the feed's position, opened by its picture. */
    private ActivityController<WorldDetailActivity> openNote(int position) {
        // setSelection scrolls the chosen item to the top, and runFor(100) lets the layout run.
        // After that, child 0 is that item. For example, openNote(2) taps the third feed item,
        // which the first test expects to be travel_id=2.
        feed().setSelection(position);
        AppRun.runFor(100);
        feed().getChildAt(0).findViewById(R.id.face_img).performClick();
        return detailFrom(home);
    }

    private static String fetch(String url) throws Exception {
        // The test reads the whole body as UTF-8 over its own connection, not through the app.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aNoteReadFromTheFeedShowsTheServersPageCountsAndMusic() throws Exception {
        launch();
        // Only create() runs here, so the URL the web view first loaded can be checked before
        // onResume sends its JavaScript call.
        ActivityController<WorldDetailActivity> controller = openNote(2).create();
        WorldDetailActivity detail = controller.get();
        WebView web = detail.findViewById(R.id.web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(AppRun.settingServer() + "/travel/index/detail?travel_id=2&"));
        // The page is fetched a second time from the test to check that the server's HTML carries
        // the title and the toggleRadioForApp function the app calls.
        String html = fetch(page);
        assertTrue(html.contains("丽江，雪山下的七天"));
        assertTrue(html.contains("toggleRadioForApp"));
        // Resuming sends toggleRadioForApp(2). Pausing and stopping send toggleRadioForApp(1), as
        // the checks below show.
        controller.start().resume();
        assertEquals("javascript:PictureView.toggleRadioForApp(2)", shadowOf(web).getLastLoadedUrl());

        // the footer follows the server: this reading counted
        AppRun.waitFor("the server's counts", () -> "513".equals(text(detail, R.id.browse_count)));
        // The store's browse_nr for note 2 equals the footer's 513, so the footer shows the
        // server's value after this visit.
        assertEquals(513, YoujiServer.store().find("notes", "2").get("browse_nr").getAsInt());
        assertEquals("1", text(detail, R.id.comment_count));
        assertEquals("丽江，雪山下的七天", text(detail, R.id.title));

        // the music pauses while the page is away
        controller.pause().stop();
        assertEquals("javascript:PictureView.toggleRadioForApp(1)", shadowOf(web).getLastLoadedUrl());
        controller.restart().resume();
        assertEquals("javascript:PictureView.toggleRadioForApp(2)", shadowOf(web).getLastLoadedUrl());

        // collecting needs a login
        detail.findViewById(R.id.collect_icon).performClick();
        // With no user signed in, the collect icon starts LoginActivity instead of collecting.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * True when any row of the collections table has this target type and id. Both are compared as
     * strings.
     */
    private static boolean collected(String type, String id) {
        return !YoujiServer.store().where("collections", m -> m.get("target_type").getAsString().equals(type)
                && m.get("target_id").getAsString().equals(id)).isEmpty();
    }

    @Test
    public void anArticleReadWhenLoggedInEarnsPointsAndIsCollectedAndUncollected() {
        launch();
        login();
        String userId = UserManager.getUserId();
        // Tab two shows the pager's second child, index 1, and its list is found by the platform
        // list id.
        home.findViewById(R.id.tab_two_tv).performClick();
        ListView world = (ListView) ((android.view.ViewGroup) home.findViewById(R.id.main_pager_view)).getChildAt(1)
                .findViewById(android.R.id.list);
        AppRun.waitFor("the world's blocks", () -> world.findViewById(R.id.face_img) != null);
        world.findViewById(R.id.face_img).performClick();
        // setup() runs create, start and resume together.
        WorldDetailActivity detail = detailFrom(home).setup().get();
        assertEquals("西湖十景", text(detail, R.id.title));

        // one point for reading an article, which the app tells before the collection's toast
        AppRun.waitFor("the reading's points", () -> !YoujiServer.store().where("scorelog",
                l -> l.get("user_id").getAsString().equals(userId) && l.get("type").getAsString().equals("4")).isEmpty()
                && detail.getString(R.string.add_score_toast, 1).equals(AppRun.lastToast()));
        AppRun.waitFor("the collect icon", () -> detail.findViewById(R.id.collect_icon).isShown());

        ImageView collect = detail.findViewById(R.id.collect_icon);
        collect.performClick();
        AppRun.waitFor("the collection", () -> "收藏成功".equals(AppRun.lastToast()));
        // The article opened from the world tab is stored as target type 1 with id 1.
        assertTrue(collected("1", "1"));
        // The icon's drawable switches between collected and collect with each click.
        assertEquals(R.drawable.collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
        collect.performClick();
        AppRun.waitFor("the uncollection", () -> "已取消收藏".equals(AppRun.lastToast()));
        assertFalse(collected("1", "1"));
        assertEquals(R.drawable.collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    /** Adds count comments to note 2, the newest last, by user 4. */
    private static void comments(int count) {
        // Appends count deep copies of comment 6 straight onto the store's comments list, with ids
        // 101 upward and contents 评论1 onward. For example, comments(25) adds ids 101 to 125, and
        // 125 is the newest.
        List<JsonObject> comments = YoujiServer.store().table("comments");
        for (int i = 1; i <= count; i++) {
            JsonObject comment = YoujiServer.store().find("comments", "6").deepCopy();
            comment.addProperty("id", 100 + i);
            comment.addProperty("content", "评论" + i);
            comments.add(comment);
        }
    }

    private static ListView commentList(Activity comments) {
        return comments.findViewById(R.id.baseListView);
    }

    private static void send(Activity comments, String text) {
        ((EditText) comments.findViewById(R.id.commment_content)).setText(text);
        comments.findViewById(R.id.send_comment).performClick();
    }

    @Test
    public void commentsFromTheFeedPageByTheLastIdAndAReplyNamesItsParent() {
        // These 25 comments plus note 2's existing one make the 26 shown in the title.
        comments(25);
        launch();
        login();
        feed().setSelection(2);
        AppRun.runFor(100);
        feed().getChildAt(0).findViewById(R.id.comment_nr_tv).performClick();
        CommentActivity comments = AppRun.next(home);
        ListView list = commentList(comments);
        // The 21 rows are the first 20 comments plus one extra list row.
        AppRun.waitFor("the first 20 comments", () -> list.getCount() == 21);
        assertEquals("评论(26)", text(comments, R.id.page_title));
        // one back and one input: the list fills the screen
        assertFalse(comments.findViewById(R.id.back).isShown() || comments.findViewById(R.id.commentInput).isShown());
        // With the back button and the input row hidden, the list takes more than half the
        // window's height.
        assertTrue(list.getHeight() > comments.getWindow().getDecorView().getHeight() / 2);

        // the next page: the comments older than the last one shown
        list.setSelection(19);
        AppRun.runFor(100);
        list.scrollListBy(600);
        AppRun.waitFor("the older comments", () -> list.getCount() == 27);
        // Position 25, the last comment, is note 2's original one, which is older than all the
        // added copies.
        assertEquals("雪山那张可以当壁纸了", ((com.garnevex.youji.bean.Comment) list.getItemAtPosition(25)).content);

        // an empty comment cannot be sent
        ((EditText) comments.findViewById(R.id.commment_content)).setText("   ");
        // Text that is only spaces leaves the send button disabled.
        assertFalse(comments.findViewById(R.id.send_comment).isEnabled());

        // a reply to the newest comment
        list.setSelection(0);
        AppRun.runFor(100);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("回复:吃货阿桃", ((EditText) comments.findViewById(R.id.commment_content)).getHint().toString());
        send(comments, "同意！");
        // The reply raises the total to 27 comments, which makes 28 rows.
        AppRun.waitFor("the reply", () -> list.getCount() == 28);
        assertEquals("评论(27)", text(comments, R.id.page_title));
        assertEquals("回复:吃货阿桃 同意！", ((TextView) list.getChildAt(0).findViewById(R.id.item_album_date_tv)).getText().toString());
        JsonObject reply = YoujiServer.store().first("comments", "content", "同意！");
        // pid is the id of the comment replied to, 125, and puser_id is its author, 4, the user of
        // comment 6 and of every copy.
        assertEquals("125", reply.get("pid").getAsString());
        assertEquals("4", reply.get("puser_id").getAsString());
        comments.finish();
        // On finish, the screen returns the new total of 27 as comment_size.
        assertEquals(27, shadowOf(comments).getResultIntent().getIntExtra("comment_size", -1));
    }

    /** Comments once on the screen that from opened, and hands the result back to from. */
    private static String commentOnceFrom(Activity from, String text) {
        // Takes the intent that from started last, so the click that opened the comment screen
        // must come directly before this call.
        Intent started = shadowOf(from).getNextStartedActivity();
        CommentActivity comments = AppRun.open(started);
        // Either condition counts as loaded: the list having an adapter, or the title ending with
        // the closing parenthesis of its count.
        AppRun.waitFor("the comments", () -> commentList(comments).getAdapter() != null
                || text(comments, R.id.page_title).endsWith(")"));
        String before = text(comments, R.id.page_title);
        send(comments, text);
        // Sending updates the count in the title, so a changed title marks the comment as done.
        AppRun.waitFor("the comment", () -> !before.equals(text(comments, R.id.page_title)));
        comments.finish();
        // Hands the comment screen's result code and intent to from by hand, which is how from
        // learns the new count.
        shadowOf(from).receiveResult(started, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        return text(comments, R.id.page_title);
    }

    @Test
    public void aCommentFromTheDetailPageOrAnAlbumUpdatesItsCount() {
        launch();
        login();
        // Note 3, the fourth feed item, starts with 2 comments.
        WorldDetailActivity detail = openNote(3).setup().get();
        AppRun.waitFor("the server's counts", () -> "2".equals(text(detail, R.id.comment_count)));
        detail.findViewById(R.id.comment_count).performClick();
        // One comment takes note 3 from 2 to 3, in the title and in the detail's footer.
        assertEquals("评论(3)", commentOnceFrom(detail, "好看"));
        assertEquals("3", text(detail, R.id.comment_count));

        // an album on the phone, published as note 3
        AlbumInfo album = new AlbumInfo();
        album.name = "成都三天胖五斤";
        album.createDate = "1000";
        album.typeSid = 1;
        album.templeteSid = 1;
        album.travel_id = 3;
        album.travel_url = AppRun.settingServer() + "/travel/index/detail?travel_id=3";
        album.netCache = 1;
        YJLocal.getInstance().saveAlbum(album);
        // The album is read back by its create date, "1000", to get the id that saveAlbum gave it.
        // That date must not match any other album.
        int albumId = YJLocal.getInstance().getAlbumByCreateDateTime("1000").id;
        PictureInfo picture = new PictureInfo();
        picture.albumId = albumId;
        picture.path = AppRun.addPhoto("Camera", "2015-03-01 10:00", null, null);
        YJLocal.getInstance().savePicture(picture);
        AlbumActivity.start(home, albumId);
        AlbumActivity albumScreen = AppRun.next(home);
        // The album screen's count starts at 0 here, even though note 3 already has comments on
        // the server.
        assertEquals("0", text(albumScreen, R.id.album_comment_count));
        albumScreen.findViewById(R.id.album_comment_count).performClick();
        // From the album, the comment screen's title reads 评论(1) after one comment, matching the
        // album's count.
        assertEquals("评论(1)", commentOnceFrom(albumScreen, "第一条评论"));
        assertEquals("1", text(albumScreen, R.id.album_comment_count));
        // The new count is also written to the local album record, not only to the view.
        assertEquals(1, YJLocal.getInstance().getAlbumByAlbumId(albumId).comment_nr);
    }
}
