/*
 * Exercises Home's first tab against the fake server: paging and pull-to-refresh of the note feed,
 * and how a row shows counts and comments. It also covers inline and full-screen video playback
 * with the no-Wi-Fi warning, and likes that need a login. Some tests shape the feed by changing
 * the server's note table directly. They then read the ListView inside the pager through small
 * helpers that scroll a position to the top and read its labels.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import com.garnevex.common.DataListener;
import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.HttpConstant;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.play.PlayControl;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import config.MyConfig;

/** Home's first tab: the recommended travel notes, their videos and likes. */
@RunWith(RobolectricTestRunner.class)
public class TravelNotesTest {

    @Before
    public void phone() {
        // Runs before every test. Logging out means the first like opens the login screen, and the
        // location is fixed before Home starts.
        AppRun.freshServer();
        UserManager.logout();
        AppRun.setLocation(30.2741, 120.1551);
    }

    private static ListView feed(HomeActivity home) {
        return (ListView) home.findViewById(R.id.main_pager_view).findViewById(android.R.id.list);
    }

    /** The feed's row of position, scrolled to the top. */
    private static View row(ListView feed, int position) {
        // setSelection puts the position at the top, and 100 ms lets layout run, after which child
        // 0 is that row. Reading any other child would depend on row heights.
        feed.setSelection(position);
        AppRun.runFor(100);
        return feed.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Published notes older than the seed's, one second apart, titled 笔记1.. */
    private static void publishOldNotes(int count) {
        List<JsonObject> notes = YoujiServer.store().table("notes");
        for (int i = 1; i <= count; i++) {
            // Each copy of note 3 gets an id from 101 on and a ctime of 1000 - i. That makes 笔记1
            // the newest of the copies at 999 and 笔记10 the oldest at 990.
            JsonObject note = YoujiServer.store().find("notes", "3").deepCopy();
            note.addProperty("id", 100 + i);
            note.addProperty("title", "笔记" + i);
            note.addProperty("ctime", 1000 - i);
            notes.add(note);
        }
    }

    @Test
    public void feedPagesByOffsetAndRefreshesOnAPull() {
        publishOldNotes(10);
        HomeActivity home = AppRun.launchToHome().get();
        ListView feed = feed(home);
        // The ten extra notes make the feed longer than one page, so the count stops at the first
        // page's size.
        AppRun.waitFor("the first page", () -> feed.getAdapter() != null && feed.getCount() == 11);

        // a row: the server's counts, its newest comment and an avatar per commenter
        View row = row(feed, 3);
        assertEquals("三月的杭州，桃花开了", text(row, R.id.title_tv));
        assertEquals("浏览 356", text(row, R.id.browse_count_tv));
        assertEquals("41", text(row, R.id.praise_nr_tv));
        assertEquals("2", text(row, R.id.comment_nr_tv));
        assertEquals("谢谢，用的手机原相机", text(row, R.id.comment_tv));
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.comment_headers_layout)).getChildCount());
        // a row without comments, drawn in a recycled view, hides the comment block
        View quiet = row(feed, 4);
        assertEquals("笔记1", text(quiet, R.id.title_tv));
        // Row 4 may reuse the view that just showed row 3's comment, so this checks that the
        // adapter hides the block again rather than leaving the old content.
        assertFalse(quiet.findViewById(R.id.comment_tv).isShown());

        // the footer in sight loads the next page from offset 10
        row(feed, 9);
        // Scrolling past row 9 brings the footer into sight, which starts the next request.
        feed.scrollListBy(600);
        AppRun.waitFor("the second page", () -> feed.getCount() == 15);
        // With 笔记1 at position 4, 笔记k sits at 3 + k, so the oldest, 笔记10, lands at 13 once the
        // second page is in.
        assertEquals("笔记10", ((com.garnevex.youji.bean.TravelNote) feed.getItemAtPosition(13)).title);

        // a pull from the top reloads the first page: a note published meanwhile comes first
        JsonObject fresh = YoujiServer.store().find("notes", "1").deepCopy();
        fresh.addProperty("id", 200);
        fresh.addProperty("title", "刚发布的游记");
        // A ctime of now in seconds makes this copy of note 1 newer than every other note, so it
        // must head the refreshed page.
        fresh.addProperty("ctime", System.currentTimeMillis() / 1000);
        YoujiServer.store().table("notes").add(fresh);
        // The list must be at its top, or the drag would scroll instead of pulling.
        row(feed, 0);
        PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.main_pager_view).findViewById(R.id.id_listview);
        long t = SystemClock.uptimeMillis();
        // One gesture: down at y 20, moves in 40 px steps to 400, then up there, all with one
        // timestamp; a pull of 380 px.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 40) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        // The count is back to the first page's size, so a refresh replaces the list rather than
        // adding to it.
        AppRun.waitFor("the refreshed first page", () -> feed.getCount() == 11
                && "刚发布的游记".equals(((com.garnevex.youji.bean.TravelNote) feed.getItemAtPosition(0)).title));
    }

    /** The shown dialog that holds the view id, or null. */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown list, so each one is checked with isShowing as
            // well as for the view.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * MediaInfo(3000, 100) makes a three-second video that takes 100 ms to prepare, at a URL built
     * from the same setting server the app uses.
     */
    private static void videoPlayable() {
        // the phone's decoder for the note's video: Robolectric's media player plays what it is told of
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppRun.settingServer() + "/static/video/note_4.mp4"),
                new ShadowMediaPlayer.MediaInfo(3000, 100));
    }

    @Test
    public void theFirstVisibleVideoPlaysInlineAfterTheNoWifiWarning() {
        videoPlayable();
        HomeActivity home = AppRun.launchToHome().get();
        ListView feed = feed(home);
        AppRun.waitFor("the video note first", () -> feed.getChildCount() > 0
                && "一分钟看完玉龙雪山".equals(text(feed.getChildAt(0), R.id.title_tv)));

        // on the phone's mobile network the first visible row asks before it plays
        AppRun.waitFor("the no-Wi-Fi warning", () -> dialogWith(R.id.sure_tv) != null);
        Dialog warning = dialogWith(R.id.sure_tv);
        assertEquals("你正处于非WIFI网络环境，继续播放会产生较多流量。",
                ((TextView) warning.findViewById(R.id.dialog_cntext)).getText().toString());
        assertFalse(PlayControl.getInstance().isPlaying());
        warning.findViewById(R.id.sure_tv).performClick();
        AppRun.waitFor("the video playing in its row", () -> PlayControl.getInstance().isPlaying());
        assertEquals(View.GONE, feed.getChildAt(0).findViewById(R.id.play_iv).getVisibility());
        // "不再提示" was ticked: no warning next time
        assertFalse(MyConfig.getNormalValue("key_no_wifi_play_alert", true));
    }

    @Test
    public void aFullScreenVideoOnWifiPlaysInPlayActivity() {
        videoPlayable();
        // video_play_type 2 on note 4 sends it to full-screen play, so its row must not start the
        // video itself.
        YoujiServer.store().find("notes", "4").addProperty("video_play_type", 2);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi becomes the active network, so the play button must skip the traffic warning.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HomeActivity home = AppRun.launchToHome().get();
        ListView feed = feed(home);
        AppRun.waitFor("the video note first", () -> feed.getChildCount() > 0
                && "一分钟看完玉龙雪山".equals(text(feed.getChildAt(0), R.id.title_tv)));
        // such a note does not play in its row; its play button opens the player, with no warning on Wi-Fi
        assertFalse(PlayControl.getInstance().isPlaying());
        feed.getChildAt(0).findViewById(R.id.play_iv).performClick();
        assertNull(dialogWith(R.id.sure_tv));
        PlayActivity player = AppRun.next(home);
        assertEquals("一分钟看完玉龙雪山", ((TextView) player.findViewById(R.id.name_tv)).getText().toString());
        AppRun.waitFor("the video playing full screen", () -> PlayControl.getInstance().isPlaying());
        // 3500 ms exceeds the 100 ms preparation plus the 3000 ms duration, so completion has
        // fired.
        AppRun.runFor(3500);
        assertTrue("the player closes at the end", player.isFinishing());
    }

    private static int agreeNr() {
        return YoujiServer.store().find("notes", "2").get("agree_nr").getAsInt();
    }

    @Test
    public void aLikeAsksForLoginThenFollowsTheServer() {
        HomeActivity home = AppRun.launchToHome().get();
        ListView feed = feed(home);
        AppRun.waitFor("the feed", () -> feed.getCount() == 5);
        // The like on row 2 must change note 2's count. While logged out, the first tap only opens
        // LoginActivity.
        row(feed, 2).findViewById(R.id.praise_nr_tv).performClick();
        LoginActivity login = AppRun.next(home);
        login.findViewById(R.id.qqlogin).performClick();
        AppRun.waitFor("the QQ sign-in", () -> UserManager.getUser() != null);

        row(feed, 2).findViewById(R.id.praise_nr_tv).performClick();
        // The server's 73 becomes 74 and the label follows it. 73 is also the count the unlike
        // returns to below.
        AppRun.waitFor("the like", () -> "74".equals(text(row(feed, 2), R.id.praise_nr_tv)));
        assertEquals(74, agreeNr());
        assertEquals("点赞成功", AppRun.lastToast());
        TextView praise = row(feed, 2).findViewById(R.id.praise_nr_tv);
        assertEquals(R.drawable.icon_praised, shadowOf(praise.getCompoundDrawables()[0]).getCreatedFromResId());

        // the same like again is answered as already done, and counts once
        AtomicReference<String> again = new AtomicReference<>();
        // The same like is sent straight through DataProvider, not through the row, to see the
        // server refuse a repeat. The listener fills the reference from either callback, so the
        // wait ends on an answer or on no data.
        DataProvider.getInstance().getData(URLFactory.getUserAction(HttpConstant.App.YOUJI, HttpConstant.Action.AGREE,
                HttpConstant.ActionType.COMFRIM, "2", "2", ""), false, new DataListener() {
            public void onDataReady(Object result) {
                again.set(result.toString());
            }

            public void onNoData(int code) {
                again.set("none");
            }
        });
        AppRun.waitFor("the second like's answer", () -> again.get() != null);
        assertTrue(again.get(), again.get().contains("\"error_code\":" + HttpConstant.ResultCode.REPEAT));
        assertEquals(74, agreeNr());

        // A tap on a liked row unlikes it: the count drops to 73 and the icon goes back to
        // icon_praise.
        row(feed, 2).findViewById(R.id.praise_nr_tv).performClick();
        AppRun.waitFor("the unlike", () -> "73".equals(text(row(feed, 2), R.id.praise_nr_tv)));
        assertEquals(73, agreeNr());
        praise = row(feed, 2).findViewById(R.id.praise_nr_tv);
        assertEquals(R.drawable.icon_praise, shadowOf(praise.getCompoundDrawables()[0]).getCreatedFromResId());
    }
}
