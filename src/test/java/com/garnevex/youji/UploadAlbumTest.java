package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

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

/** Upload an album (job 45) from My > my notes: photos and cover up, the note made, the album synced. */
@RunWith(RobolectricTestRunner.class)
public class UploadAlbumTest {

    @Test
    public void syncUploadsTheAlbumAndAnUnchangedOneIsOnlyPutBackInTheCloud() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        AlbumInfo album = MyNotesRun.makeAlbum("西湖一日");
        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        ListView list = notes.findViewById(R.id.fragment_home_album_list);
        View row = list.getChildAt(0);
        assertTrue(AppRun.findText(row, "西湖一日") != null);

        // logged out, the sync asks to log in first
        row.findViewById(R.id.album_item_tap_layout).performClick();
        MyNotesRun.loginByQQ(AppRun.next(notes));
        MyNotesRun.useWifi(true);
        row.findViewById(R.id.album_item_tap_layout).performClick();
        // the row turns to the upload's progress at once (laid out before any reply comes in)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertTrue(AppRun.findText(list.getChildAt(0), "0%") != null);
        AppRun.waitFor("the album synced", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).upload_state == 2);

        AlbumInfo synced = YJLocal.getInstance().getAlbumByAlbumId(album.id);
        JsonObject note = YoujiServer.store().find("notes", "" + synced.travel_id);
        assertEquals("西湖一日", note.get("title").getAsString());
        assertEquals(note.get("url").getAsString(), synced.travel_url);
        assertEquals(2, synced.state);
        // the two pictures and then the cover went up; the note holds the pictures by their keys
        List<JsonObject> uploads = YoujiServer.store().table("uploads");
        assertEquals(3, uploads.size());
        assertEquals(uploads.get(2).get("url").getAsString(), note.get("face").getAsString());
        String groups = note.get("groups").toString();
        for (PictureInfo picture : YJLocal.getInstance().getPictureByAlbum(album.id)) {
            assertEquals(1, picture.upload);
            assertTrue(groups.contains(picture.key));
        }
        assertTrue(list.getChildAt(0).findViewById(R.id.album_item_other_state).isShown());

        // taken out of the cloud on the cloud page, the unchanged album goes back without uploading
        ViewPager pager = notes.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        ListView cloud = notes.findViewById(android.R.id.list);
        AppRun.waitFor("the note in the cloud list", () -> cloud.findViewById(R.id.cloud_del_img) != null);
        cloud.findViewById(R.id.cloud_del_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the album unsynced", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).upload_state == 0);
        assertEquals(0, note.get("cloud").getAsInt());
        pager.setCurrentItem(0);
        AppRun.runFor(10);
        int notesCount = YoujiServer.store().table("notes").size();
        list.getChildAt(0).findViewById(R.id.album_item_tap_layout).performClick();
        AppRun.waitFor("the album synced again", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).upload_state == 2);
        assertEquals(1, note.get("cloud").getAsInt());
        assertEquals(3, YoujiServer.store().table("uploads").size());
        assertEquals(notesCount, YoujiServer.store().table("notes").size());
    }
}
