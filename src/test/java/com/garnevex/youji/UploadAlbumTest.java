/*
 * Robolectric tests that drive My notes and an album's last page through uploading an album to the
 * in-process YoujiServer, then compare the local store (YJLocal) with the server's tables. Each
 * test builds its scene through MyNotesRun in one order: start with photos, make the album, log
 * in, open My notes, set wifi, and only then tap. AppRun.waitFor polls until the local album's
 * upload_state reaches the value named in its message. The server store is read by table name
 * ("notes", "uploads") and checked field by field against the album's travel_id, travel_url and
 * the note's face.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Upload an album and share its link, from My > my notes: photos and cover up with progress,
 * the note made, the album synced; shared from the album's last page.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadAlbumTest {

    @Test
    public void syncUploadsTheAlbumAndAnUnchangedOneIsOnlyPutBackInTheCloud() throws Exception {
        // Starting with photos before makeAlbum gives the album the two pictures that the upload
        // count of 3 below depends on.
        HomeActivity home = MyNotesRun.startWithPhotos();
        AlbumInfo album = MyNotesRun.makeAlbum("西湖一日");
        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        ListView list = notes.findViewById(R.id.fragment_home_album_list);
        // With a single album, child 0 of the list is that album's row.
        View row = list.getChildAt(0);
        assertTrue(AppRun.findText(row, "西湖一日") != null);

        // logged out, the sync (a button with its word) asks to log in first
        assertFalse(((TextView) row.findViewById(R.id.album_item_tap_layout)).getText().toString().isEmpty());
        // The first tap, made while logged out, leads to the login screen that AppRun.next picks
        // up.
        row.findViewById(R.id.album_item_tap_layout).performClick();
        MyNotesRun.loginByQQ(AppRun.next(notes));
        // Wifi is turned on before the second tap so that the sync starts at once instead of
        // asking about mobile data, as onMobileDataTheSyncAsksFirst shows.
        MyNotesRun.useWifi(true);
        row.findViewById(R.id.album_item_tap_layout).performClick();
        // the row turns to the upload's progress at once (laid out before any reply comes in)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        // Measuring and laying out by hand rebinds the rows at their current size; without this,
        // child 0 would still be the old row and the "0%" check would fail.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertTrue(AppRun.findText(list.getChildAt(0), "0%") != null);
        // This test reads upload_state 2 as synced, and every check on the note and the uploads
        // below is valid only after it.
        AppRun.waitFor("the album synced", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).upload_state == 2);

        AlbumInfo synced = YJLocal.getInstance().getAlbumByAlbumId(album.id);
        // The note is found by the album's travel_id, turned into a string key. The same object is
        // read again at the end for its cloud flag.
        JsonObject note = YoujiServer.store().find("notes", "" + synced.travel_id);
        assertEquals("西湖一日", note.get("title").getAsString());
        assertEquals(note.get("url").getAsString(), synced.travel_url);
        assertEquals(2, synced.state);
        // the two pictures and then the cover went up; the note holds the pictures by their keys
        List<JsonObject> uploads = YoujiServer.store().table("uploads");
        // Three uploads are the two pictures plus the cover, which comes last, so the third
        // entry's url has to equal the note's face.
        assertEquals(3, uploads.size());
        assertEquals(uploads.get(2).get("url").getAsString(), note.get("face").getAsString());
        // groups is checked as raw JSON text, so each picture's key only has to appear somewhere
        // inside it.
        String groups = note.get("groups").toString();
        for (PictureInfo picture : YJLocal.getInstance().getPictureByAlbum(album.id)) {
            assertEquals(1, picture.upload);
            assertTrue(groups.contains(picture.key));
        }
        // Once synced, the row hides the percent text and shows its other-state view instead.
        assertTrue(list.getChildAt(0).findViewById(R.id.album_item_other_state).isShown());
        assertFalse(list.getChildAt(0).findViewById(R.id.upload_percent_tv).isShown());

        // taken out of the cloud on the cloud page, the unchanged album goes back without uploading
        ViewPager pager = notes.findViewById(R.id.viewpager);
        // Page 1 of the pager is the cloud list.
        pager.setCurrentItem(1);
        ListView cloud = notes.findViewById(android.R.id.list);
        AppRun.waitFor("the note in the cloud list", () -> cloud.findViewById(R.id.cloud_del_img) != null);
        cloud.findViewById(R.id.cloud_del_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the album unsynced", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).upload_state == 0);
        // The note stays on the server with cloud set to 0 instead of being removed, and the
        // resync below turns the same note back on.
        assertEquals(0, note.get("cloud").getAsInt());
        pager.setCurrentItem(0);
        // A short run lets the pager switch back and the row refresh before it is tapped.
        AppRun.runFor(10);
        // The notes are counted before the second sync so the test can prove that no new note is
        // created.
        int notesCount = YoujiServer.store().table("notes").size();
        list.getChildAt(0).findViewById(R.id.album_item_tap_layout).performClick();
        AppRun.waitFor("the album synced again", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).upload_state == 2);
        assertEquals(1, note.get("cloud").getAsInt());
        // There are still 3 uploads, so nothing is sent again for an album that has not changed.
        assertEquals(3, YoujiServer.store().table("uploads").size());
        assertEquals(notesCount, YoujiServer.store().table("notes").size());
    }

    @Test
    public void anUnchangedAlbumWhoseNoteIsGoneFromTheServerShowsTheSyncFailed() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        AlbumInfo album = MyNotesRun.makeAlbum("西湖一日");
        // synced once, its note since deleted on the server
        album.travel_id = 999;
        album.travel_url = AppRun.settingServer() + "/travel/999";
        // updateAlbum writes the change so that My notes reads it from the local store when it
        // opens.
        YJLocal.getInstance().updateAlbum(album);
        MyNotesRun.loginFromMyTab(home);
        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        MyNotesRun.useWifi(true);
        ListView list = notes.findViewById(R.id.fragment_home_album_list);
        list.getChildAt(0).findViewById(R.id.album_item_tap_layout).performClick();
        // upload_state 3 marks the failed sync, and the toast carries info_get_error as its
        // message.
        AppRun.waitFor("the failed sync", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).upload_state == 3);
        assertEquals(notes.getString(R.string.info_get_error), AppRun.lastToast());
    }

    @Test
    public void onMobileDataTheSyncAsksFirst() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        AlbumInfo album = MyNotesRun.makeAlbum("西湖一日");
        MyNotesRun.loginFromMyTab(home);
        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        // Without wifi, the tap must raise a confirmation dialog before any upload starts.
        MyNotesRun.useWifi(false);
        ListView list = notes.findViewById(R.id.fragment_home_album_list);
        list.getChildAt(0).findViewById(R.id.album_item_tap_layout).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(notes.getString(R.string.cacel_wifi_upload_dialog), shadowOf(ask).getMessage().toString());
        // Running for 500 ms with the dialog open shows that nothing reaches the server while it
        // waits.
        AppRun.runFor(500);
        assertTrue(YoujiServer.store().table("uploads").isEmpty());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the album synced", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).upload_state == 2);
    }

    @Test
    public void aCaptionWithAHashAndAnAmpersandGoesUpWhole() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        AlbumInfo album = MyNotesRun.makeAlbum("西湖一日");
        PictureInfo picture = YJLocal.getInstance().getPictureByAlbum(album.id).get(0);
        // '#' and '&' both have meaning in URLs and form bodies, so the caption is compared whole
        // as it arrives in the upload's extra content.
        picture.des = "断桥 #1 & 苏堤";
        YJLocal.getInstance().savePicture(picture);
        MyNotesRun.loginFromMyTab(home);
        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        MyNotesRun.useWifi(true);
        ListView list = notes.findViewById(R.id.fragment_home_album_list);
        list.getChildAt(0).findViewById(R.id.album_item_tap_layout).performClick();
        AppRun.waitFor("the album synced", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).upload_state == 2);
        // The picture's key is read again from the store after the sync, and then used to find
        // that picture's row in the uploads table.
        String key = YJLocal.getInstance().getPictureByAlbum(album.id).get(0).key;
        JsonObject upload = YoujiServer.store().first("uploads", "key", key);
        assertEquals("断桥 #1 & 苏堤", upload.getAsJsonObject("extra").get("content").getAsString());
    }

    @Test
    public void theAlbumsLastPageUploadsItWithProgressAndSharesItsLink() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        AlbumInfo album = MyNotesRun.makeAlbum("西湖一日");
        MyNotesRun.loginFromMyTab(home);
        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        MyNotesRun.useWifi(true);
        MyNotesRun.installQQ();
        ListView list = notes.findViewById(R.id.fragment_home_album_list);
        // Clicking item 0 opens the album's page, which AlbumActivity receives through
        // AppRun.next.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlbumActivity page = AppRun.next(notes);

        // the share buttons at the album's end: WeChat first uploads the album, with its progress
        page.findViewById(R.id.weixin_footer_img).performClick();
        assertTrue(page.findViewById(R.id.roundProgressBar).isShown());
        // The share is seen through WXAPIFactory.sentRequests; one entry means the request went
        // out after the upload finished.
        AppRun.waitFor("the WeChat share", () -> WXAPIFactory.sentRequests.size() == 1);
        AlbumInfo synced = YJLocal.getInstance().getAlbumByAlbumId(album.id);
        JsonObject note = YoujiServer.store().find("notes", "" + synced.travel_id);
        assertEquals(note.get("url").getAsString(), synced.travel_url);
        assertEquals(2, synced.state);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        // The request carries scene 0, the album's title, the note's URL as its webpage and a
        // non-empty thumbnail.
        assertEquals(0, req.scene);
        assertEquals("西湖一日", req.message.title);
        assertEquals(synced.travel_url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
        assertTrue(!page.findViewById(R.id.roundProgressBar).isShown());

        // synced and unchanged, QQ gets the link at once
        int uploads = YoujiServer.store().table("uploads").size();
        page.findViewById(R.id.qq_footer_img).performClick();
        // The bundle is read with no wait, so the share happens at once for a synced album, and
        // its image is the note's face from the server.
        Bundle qq = Tencent.sharedBundles.get(0);
        assertEquals(synced.travel_url, qq.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals("西湖一日", qq.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals(note.get("face").getAsString(), qq.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
        assertEquals(uploads, YoujiServer.store().table("uploads").size());
    }
}
