/*
 * Tests of the cloud page of My notes. Each test starts through MyNotesRun, opens My notes and
 * switches the pager to page 1. The tests that sign in mark server note 3 as a cloud note of the
 * signed-in user by editing its stored JSON. cloudRow finds the first list child that holds a
 * delete icon, so null means no cloud row is shown. The tests poll cloudRow rather than read fixed
 * positions. The note the test edits is the one read again to check the server's state.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.garnevex.youji.bean.Article;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;

/** My notes, the cloud page: the user's notes from the server; open, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class CloudYoujiTest {

    /**
     * Looks only at the list's attached children, so a row that is not laid out is not found.
     */
    private static View cloudRow(MyYoujiActivity notes) {
        ListView list = notes.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.cloud_del_img) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void cloudNotesOfTheUserOpenShareAndDelete() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        MyNotesRun.loginFromMyTab(home);
        // a note of the server that the user keeps in the cloud
        JsonObject note = YoujiServer.store().find("notes", "3");
        // Done after signing in, since the note must carry the user's id.
        note.addProperty("user_id", UserManager.getUserId());
        note.addProperty("cloud", 1);

        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        ((ViewPager) notes.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppRun.waitFor("the cloud note listed", () -> cloudRow(notes) != null);
        View row = cloudRow(notes);
        assertNotNull(AppRun.findText(row, note.get("title").getAsString()));

        row.findViewById(R.id.album_face_img).performClick();
        Intent open = shadowOf(notes).getNextStartedActivity();
        assertEquals(WorldDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen gets the note as an Article in the data extra, with the note's url.
        assertEquals(note.get("url").getAsString(), ((Article) open.getSerializableExtra("data")).url);

        row.findViewById(R.id.photo_more_share_ll).performClick();
        Intent share = shadowOf(notes).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Share gets the same note as id 3, with isShowContribute set to true.
        assertEquals(3, ((Article) share.getSerializableExtra("article")).id);
        assertTrue(share.getBooleanExtra("isShowContribute", false));

        row.findViewById(R.id.cloud_del_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The note stays in the store with cloud set to 0, and the row then leaves the list.
        AppRun.waitFor("the note out of the cloud", () -> note.get("cloud").getAsInt() == 0);
        AppRun.waitFor("the row gone", () -> cloudRow(notes) == null);
    }

    @Test
    public void aNoteTakenOutOfTheCloudElsewhereTellsTheDeleteFailed() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        MyNotesRun.loginFromMyTab(home);
        JsonObject note = YoujiServer.store().find("notes", "3");
        note.addProperty("user_id", UserManager.getUserId());
        note.addProperty("cloud", 1);
        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        ((ViewPager) notes.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppRun.waitFor("the cloud note listed", () -> cloudRow(notes) != null);
        // meanwhile taken out of the cloud on another phone
        note.addProperty("cloud", 0);

        cloudRow(notes).findViewById(R.id.cloud_del_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete fails on the server, and the app shows its del_fail message.
        AppRun.waitFor("the failure told", () -> notes.getString(R.string.del_fail).equals(AppRun.lastToast()));
    }

    @Test
    public void loggedOutTheCloudPageAsksToLogInAndListsAfter() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        // Not signed in, the cloud page shows a login prompt and no rows.
        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        ((ViewPager) notes.findViewById(R.id.viewpager)).setCurrentItem(1);
        View toLogin = notes.findViewById(R.id.to_login_tv);
        assertTrue(toLogin.isShown());
        assertNull(cloudRow(notes));

        toLogin.performClick();
        MyNotesRun.loginByQQ(AppRun.next(notes));
        // the login's event asks the server again: the user has nothing in the cloud yet
        AppRun.waitFor("the prompt gone", () -> !toLogin.isShown());
        assertTrue(((android.widget.TextView) notes.findViewById(R.id.alert_tv)).getText().toString().contains("同步云端"));
    }
}
