/*
 * Checks that sharing a note from the feed's share sheet, and sharing through a page's JavaScript
 * interface, both hand the same title, link and picture to WeChat and QQ. The test reads the
 * static lists WXAPIFactory.sentRequests and Tencent.sharedBundles as the record of what was sent.
 * Each test triggers four shares, waits until two WeChat requests exist, then assertSharedTwice
 * checks both channels. find locates views inside the home pager, skipping any copy that is not
 * shown.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.garnevex.youji.bean.Article;
import com.garnevex.youji.js.WebJS;
import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/** Share an article or a note: the share sheet and the JS share of a page, to WeChat and QQ. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Depth-first, parent before children. It returns the first view with the id that is shown, or
     * null if there is none.
     */
    private static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** WeChat got the two pages (friend and Moments, as their thumbnails came), QQ the two shares (friend, then Qzone). */
    private static void assertSharedTwice(String title, String link, String picture) {
        assertEquals(2, WXAPIFactory.sentRequests.size());
        int scenes = 0;
        for (Object sent : WXAPIFactory.sentRequests) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent;
            // Each request sets the bit of its scene. Friend (0) and Moments (1) give 1 + 2 = 3,
            // whereas two sends to the same scene give 2 or 4.
            scenes += 1 << req.scene;
            assertEquals(title, req.message.title);
            assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // The thumbnail is loaded from the picture, so empty data means it never arrived.
            assertTrue("a thumbnail of the picture", req.message.thumbData.length > 0);
        }
        assertEquals(3, scenes);
        assertEquals(2, Tencent.sharedBundles.size());
        for (Bundle share : Tencent.sharedBundles) {
            assertEquals(title, share.getString(QQShare.SHARE_TO_QQ_TITLE));
            assertEquals(link, share.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
            assertEquals(picture, share.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
        }
        // The first QQ share carries no extra flag, which is a plain friend share. The second asks
        // to open Qzone.
        assertFalse(Tencent.sharedBundles.get(0).containsKey(QQShare.SHARE_TO_QQ_EXT_INT));
        assertEquals(QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN, Tencent.sharedBundles.get(1).getInt(QQShare.SHARE_TO_QQ_EXT_INT));
    }

    @Test
    public void theShareSheetOfAFeedNoteReachesWeChatAndQQ() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        View pager = home.findViewById(R.id.main_pager_view);
        // Waits until the feed shows a note with its share button.
        AppRun.waitFor("the feed", () -> find(pager, R.id.share_iv) != null);
        String title = ((TextView) find(pager, R.id.title_tv)).getText().toString();
        // The shown title picks the server's note record, whose url and face are the expected link
        // and picture.
        JsonObject note = YoujiServer.store().first("notes", "title", title);

        // The sheet finishes after each share, so it is reopened for every button. Between them,
        // the four buttons must produce exactly two WeChat requests and two QQ shares.
        for (int button : new int[] {R.id.share_weixin, R.id.share_sina, R.id.share_renren, R.id.share_qq}) {
            find(pager, R.id.share_iv).performClick();
            ShareActivity sheet = AppRun.next(home);
            sheet.findViewById(button).performClick();
            AppRun.waitFor("the share sent", () -> sheet.isFinishing());
        }
        // WeChat requests are sent only once their thumbnails are ready, so the test waits for
        // both.
        AppRun.waitFor("the thumbnails", () -> WXAPIFactory.sentRequests.size() == 2);
        assertSharedTwice(title, note.get("url").getAsString(), note.get("face").getAsString());
    }

    @Test
    public void theJsShareOfAPageReachesWeChatAndQQ() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        home.findViewById(R.id.tab_three_tv).performClick();
        // Waits for the event list and its loaded rows. The ListView itself sits under act_list
        // with the platform list id.
        AppRun.waitFor("the events of the city", () -> find(home.findViewById(R.id.main_pager_view), R.id.act_list) != null
                && find(home.findViewById(R.id.main_pager_view), R.id.club_name_tv) != null);
        ListView acts = (ListView) find(find(home.findViewById(R.id.main_pager_view), R.id.act_list), android.R.id.list);
        acts.performItemClick(acts.getChildAt(0), 0, 0);
        WorldDetailActivity detail = AppRun.next(home);
        // The object the page's JavaScript reaches under the name "youji".
        WebJS youji = (WebJS) org.robolectric.Shadows.shadowOf((WebView) find(detail.getWindow().getDecorView(),
                R.id.web_view)).getJavascriptInterface("youji");
        assertNotNull(youji);

        // the page's share buttons, as the server serves them: share(type, link, face, title, text)
        String page;
        // Fetches the page from the test server, so the share calls use the same arguments as the
        // page's own buttons. HTML-escaped quotes and ampersands are undone first.
        try (InputStream in = new URL(((Article) detail.getIntent().getSerializableExtra("data")).url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("&quot;", "\"").replace("&amp;", "&");
        }
        // Each button must call share with a single digit type and four single-quoted arguments:
        // link, face, title and text.
        Matcher button = Pattern.compile("share\\((\\d),'([^']*)','([^']*)','([^']*)','([^']*)'\\)").matcher(page);
        String[] shared = null;
        // Calls the first four buttons in page order. shared keeps the last button's arguments,
        // which serve as the expected values for all the shares.
        for (int type = 0; type < 4; type++) {
            assertTrue(button.find());
            shared = new String[] {button.group(2), button.group(3), button.group(4), button.group(5)};
            youji.share(Integer.parseInt(button.group(1)), shared[0], shared[1], shared[2], shared[3]);
        }
        AppRun.waitFor("the thumbnails", () -> WXAPIFactory.sentRequests.size() == 2);
        // Qzone (2) came before QQ (3): the friend's share first, as the sheet does
        java.util.Collections.reverse(Tencent.sharedBundles);
        // Index 2 is the title, 0 the link and 1 the picture.
        assertSharedTwice(shared[2], shared[0], shared[1]);
    }
}
