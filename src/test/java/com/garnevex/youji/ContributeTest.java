/*
 * Runs the app under Robolectric from a synced album to a public contribution. It syncs the album
 * by tapping its row, checks the server's note record starts uncontributed, then shares the note
 * from the cloud page with the contribute box ticked. It then waits for both the server record and
 * the local album to carry the mark, and refreshes Home's feed until the album's name shows. The
 * local store YJLocal and the fake server store are the state the steps share.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Contribute a note to the public feed: shared from the cloud page with "contribute" ticked. */
@RunWith(RobolectricTestRunner.class)
public class ContributeTest {

    @Test
    public void aNoteSharedWithContributeTickedJoinsTheFeed() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        AlbumInfo album = MyNotesRun.makeAlbum("西湖一日");
        MyNotesRun.loginFromMyTab(home);
        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        MyNotesRun.useWifi(true);
        ListView list = notes.findViewById(R.id.fragment_home_album_list);
        list.getChildAt(0).findViewById(R.id.album_item_tap_layout).performClick();
        // waitFor keeps polling until the album's upload_state reads 2, which the test takes as
        // synced.
        AppRun.waitFor("the album synced", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).upload_state == 2);
        // The note is keyed by the album's travel_id, and the "" + turns that number into the
        // string key.
        JsonObject note = YoujiServer.store().find("notes", "" + YJLocal.getInstance().getAlbumByAlbumId(album.id).travel_id);
        // Starting from 0 means the later wait can only pass because of the share.
        assertEquals(0, note.get("is_contribute").getAsInt());

        ((ViewPager) notes.findViewById(R.id.viewpager)).setCurrentItem(1);
        ListView cloud = notes.findViewById(android.R.id.list);
        AppRun.waitFor("the note in the cloud list", () -> cloud.findViewById(R.id.photo_more_share_ll) != null);
        cloud.findViewById(R.id.photo_more_share_ll).performClick();
        ShareActivity sheet = AppRun.next(notes);
        sheet.findViewById(R.id.contribute_cb).performClick();
        sheet.findViewById(R.id.share_weixin).performClick();

        // This polls the object fetched before the share rather than a fresh lookup, so it passes
        // only if that same record object is changed.
        AppRun.waitFor("the server's mark", () -> note.get("is_contribute").getAsInt() == 1);
        AppRun.waitFor("the album contributed", () -> YJLocal.getInstance().getAlbumByAlbumId(album.id).is_contribute == 1);
        assertEquals(2, YJLocal.getInstance().getAlbumByAlbumId(album.id).contribute_state);

        // the feed of Home's first tab, pulled again
        home.findViewById(R.id.tab_one_tv).performClick();
        ((PullToRefreshListView) home.findViewById(R.id.main_pager_view).findViewById(R.id.id_listview)).setRefreshing(true);
        AppRun.waitFor("the note in the feed", () -> AppRun.findText(home.findViewById(R.id.main_pager_view), "西湖一日") != null);
    }
}
