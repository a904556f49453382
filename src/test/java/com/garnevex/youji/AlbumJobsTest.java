/*
 * Drives the app's local album features end to end under Robolectric on a 360x800 dp screen. Each
 * test seeds the phone's photos, launches to Home through home(), and walks the screens by
 * clicking views. Results from started activities are handed back by hand with receiveResult. The
 * helpers at the bottom carry the shared path: picking days, choosing a theme, leaving to my
 * notes, and editing text. Checks read both the views and the local store through YJLocal, and
 * also the test server's store where syncing is involved. The static contribute flag is the only
 * state the helpers keep between calls; chooseThemeFor reads it and then resets it.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.AlbumType;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.login.UserManager;
import com.garnevex.youji.music.MusicPlayerTools;
import com.garnevex.youji.server.YoujiServer;
import com.google.gson.JsonObject;

/**
 * The local travel albums, from the launcher on, with photos in the phone's
 * MediaStore: three in the camera's folder (two taken in Hangzhou on 1 May 2024, one in Shanghai
 * the next day) and one without a place in another folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AlbumJobsTest {

    /**
     * The picker groups the camera's three photos into two days and lists the second folder. The
     * test previews a photo, picks both days, and then checks the saved album in the store and in
     * my notes.
     */
    @Test
    public void createsAnAlbumFromThePhonesPhotosByDateAndFolder() {
        phonePhotos();
        HomeActivity home = home();
        home.findViewById(R.id.publish_btn).performClick();
        SelectPhotoActivity picker = AppRun.next(home);
        // Two date headers are expected, because the camera folder's three photos fall on two
        // days.
        AppRun.waitFor("the camera's photos by date", () -> shown(picker, R.id.series_item_date_tv).size() == 2);
        // The picker shows the newest day first, while the groups saved later come oldest first.
        assertEquals("2024.05.02", text(shown(picker, R.id.series_item_date_tv).get(0)));
        // the folders: the other one shows its own photo, then back to the camera's
        AdapterView<?> folders = picker.findViewById(R.id.list_view);
        // Folder position 1 is the other folder, matched by its name.
        assertEquals("Travel", ((SystemAlbum) folders.getItemAtPosition(1)).name);
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        // Gives the photo grid time to refill for the chosen folder before it is read.
        AppRun.runFor(100);
        assertEquals("2023.10.01", text(shown(picker, R.id.series_item_date_tv).get(0)));
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        AppRun.runFor(100);
        // a photo previewed full size
        shown(picker, R.id.thumb_view).get(0).performClick();
        Activity preview = AppRun.next(picker);
        assertEquals("ImgsActivity", preview.getClass().getSimpleName());
        assertEquals("1/1", text(preview.findViewById(R.id.title_tv)));
        // both days picked by their dates, then the theme screen
        for (View day : shown(picker, R.id.series_item_date_tv)) {
            day.performClick();
        }
        assertEquals(picker.getString(R.string.select_photo_title) + "(3)", text(picker.findViewById(R.id.title_normal_tv)));
        // Set just before the theme choice, so that only this album is made with contribute
        // ticked; chooseThemeFor resets it.
        contribute = true;
        AlbumActivity album = chooseTheme(picker, null, "西湖两日");

        // The album screen's ALBUM_ID extra, or -1 if it is missing, is the key into the local
        // store.
        AlbumInfo saved = YJLocal.getInstance().getAlbumByAlbumId(album.getIntent().getIntExtra("ALBUM_ID", -1));
        assertEquals("西湖两日", saved.name);
        assertEquals(3, saved.count);
        assertEquals("to be contributed once uploaded", 1, saved.contribute_state);
        List<GroupInfo> groups = YJLocal.getInstance().getGroupInfoByAlbum(saved.id);
        assertEquals("2024.05.01", groups.get(0).name);
        assertEquals("2024.05.02", groups.get(1).name);
        // The first, older group holds the two photos of its day.
        assertEquals(2, YJLocal.getInstance().getPictureByGroupId(groups.get(0).id).size());
        for (PictureInfo p : YJLocal.getInstance().getPictureByAlbum(saved.id)) {
            // Every picture must come out with a caption, although none was typed.
            assertFalse(p.des.isEmpty());
        }
        // the album's title on its cover page, and in My > my notes once the album is left
        assertEquals("西湖两日", text(album.findViewById(R.id.face_name_tv)));
        Activity myNotes = leave(album);
        assertNotNull(AppRun.findText(myNotes.findViewById(R.id.fragment_home_album_list), "西湖两日"));
    }

    /**
     * Next with nothing picked only shows a toast. Then one day is picked with an empty title, and
     * the saved name must be non-empty and match the cover.
     */
    @Test
    public void nothingPickedIsRefusedAndAnEmptyTitleTakesTheThemesName() {
        phonePhotos();
        HomeActivity home = home();
        home.findViewById(R.id.publish_btn).performClick();
        SelectPhotoActivity picker = AppRun.next(home);
        AppRun.waitFor("the photos", () -> shown(picker, R.id.series_item_date_tv).size() == 2);
        picker.findViewById(R.id.right_btn).performClick();
        // A null here means that no activity was started.
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(picker.getString(R.string.dialog_not_select_photo), ShadowToast.getTextOfLatestToast());

        shown(picker, R.id.series_item_date_tv).get(0).performClick();
        // An empty string, not null, so the title field is really cleared before Next.
        AlbumActivity album = chooseTheme(picker, null, "");
        String name = YJLocal.getInstance().getAlbumByAlbumId(album.getIntent().getIntExtra("ALBUM_ID", -1)).name;
        assertFalse(name.isEmpty());
        assertEquals(name, text(album.findViewById(R.id.face_name_tv)));
    }

    /**
     * A photo with no folder name and no place must not disturb the camera folder's two days or
     * their order.
     */
    @Test
    public void aPhotoWithoutAFolderNameLeavesTheOtherFoldersToPickFrom() {
        phonePhotos();
        AppRun.addPhoto(null, "2024-05-03 09:00", null, null);
        HomeActivity home = home();
        home.findViewById(R.id.publish_btn).performClick();
        SelectPhotoActivity picker = AppRun.next(home);
        AppRun.waitFor("the camera's photos by date", () -> shown(picker, R.id.series_item_date_tv).size() == 2);
        assertEquals("2024.05.02", text(shown(picker, R.id.series_item_date_tv).get(0)));
    }

    @Test
    public void pagesOverTheBlurredCoverPlayOnWithMusicAndTheGuideShowsOnce() {
        phonePhotos();
        AlbumActivity album = createAlbum(home(), null);
        // The blurred image behind the pages is set later, so the test waits for its drawable.
        AppRun.waitFor("the blurred cover behind the pages",
                () -> ((ImageView) album.findViewById(R.id.album_background)).getDrawable() != null);
        List<String> captions = new ArrayList<String>();
        for (View caption : shown(album, R.id.photo_landscape_tv)) {
            captions.add(text(caption));
        }
        // One caption per photo of the two days.
        assertEquals(3, captions.size());
        // The guide shows on this first opening of the album.
        assertEquals(View.VISIBLE, album.findViewById(R.id.album_guide_layout).getVisibility());
        dismissGuide(album);

        // Starts automatic paging, checked by the scroll position below.
        album.findViewById(R.id.player_layout).performClick();
        View pages = album.findViewById(R.id.arrow_scroll_view);
        // After 5000 ms of frames the pages have moved at least one screen width.
        frames(pages, 5000);
        assertTrue(pages.getScrollX() >= YoujiApplication.mScreenWidth);
        int scrolled = pages.getScrollX();
        // 4600 ms more must move them further, with music playing and the play control hidden.
        frames(pages, 4600);
        assertTrue(pages.getScrollX() > scrolled);
        assertTrue(MusicPlayerTools.getInstance().isPlaying());
        assertEquals(View.GONE, album.findViewById(R.id.player_layout).getVisibility());

        // opened again from my notes: no guide
        Activity myNotes = leave(album);
        AdapterView<?> list = myNotes.findViewById(R.id.fragment_home_album_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The same album opened a second time must not show the guide again.
        AlbumActivity again = AppRun.next(myNotes);
        assertEquals(View.GONE, again.findViewById(R.id.album_guide_layout).getVisibility());
    }

    /**
     * Picking a theme by its cell text makes an album with template 9, which opens the big-image
     * screen; the music starts only after the first swipe.
     */
    @Test
    public void templateNineOpensTheBigImageModeWhosePagesSwipeWithMusic() {
        phonePhotos();
        HomeActivity home = home();
        home.findViewById(R.id.publish_btn).performClick();
        SelectPhotoActivity picker = AppRun.next(home);
        AppRun.waitFor("the photos", () -> shown(picker, R.id.series_item_date_tv).size() == 2);
        // Index 1 is the older day, the one with two photos, so two captions are expected.
        shown(picker, R.id.series_item_date_tv).get(1).performClick();
        Activity big = chooseThemeFor(picker, "大图", null);

        assertEquals("BrowseBigImgActivity", big.getClass().getSimpleName());
        assertEquals(9, YJLocal.getInstance().getAlbumByAlbumId(big.getIntent().getIntExtra("ALBUM_ID", -1)).templeteSid);
        List<String> captions = new ArrayList<String>();
        for (PictureInfo p : YJLocal.getInstance().getPictureByAlbum(big.getIntent().getIntExtra("ALBUM_ID", -1))) {
            // Each big page's text is expected to be the stored caption with a leading 0.
            captions.add("0" + p.des);
        }
        assertEquals(2, captions.size());
        for (View page : shown(big, R.id.photo_landscape_big_text)) {
            assertTrue(captions.contains(text(page)));
        }
        assertFalse(MusicPlayerTools.getInstance().isPlaying());
        // Drawn up the screen from y 600 to y 200; the 1500 ms after it lets the music start.
        swipe(big, 600, 200);
        AppRun.runFor(1500);
        assertTrue(MusicPlayerTools.getInstance().isPlaying());
    }

    /**
     * A tapped page photo opens the full-screen viewer, which shows the picture and a date in the
     * app's month-day format.
     */
    @Test
    public void aPhotoOpensFullScreenWithItsDate() {
        phonePhotos();
        AlbumActivity album = createAlbum(home(), null);
        dismissGuide(album);
        // Scrolls two screen widths, so the first shown photo image is one of a later page.
        album.findViewById(R.id.arrow_scroll_view).scrollTo(2 * YoujiApplication.mScreenWidth, 0);
        shown(album, R.id.photo_landscape_img).get(0).performClick();
        Activity photo = AppRun.next(album);
        assertEquals("BmpBrowseActivity", photo.getClass().getSimpleName());
        AppRun.waitFor("the photo", () -> ((ImageView) photo.findViewById(R.id.picture)).getDrawable() != null);
        assertTrue(text(photo.findViewById(R.id.date)).startsWith("05月01日"));
    }

    /**
     * A caption, and then the title, are edited through the text editor; the view and the store
     * must both take the new text.
     */
    @Test
    public void aCaptionAndTheTitleEditedAreSaved() {
        phonePhotos();
        AlbumActivity album = createAlbum(home(), null);
        dismissGuide(album);
        int albumId = album.getIntent().getIntExtra("ALBUM_ID", -1);

        TextView caption = (TextView) shown(album, R.id.photo_landscape_tv).get(0);
        // on a touch screen: the editor left with back before its field was touched
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        caption.performClick();
        EditTextActivity left = AppRun.next(album);
        left.findViewById(R.id.edit_title_back_layout).performClick();
        assertTrue(left.isFinishing());
        caption.performClick();
        editText(album, "西湖边的早晨");
        // The view shows the caption with a leading 0, while the store keeps the plain text.
        assertEquals("0西湖边的早晨", text(caption));
        List<String> saved = new ArrayList<String>();
        for (PictureInfo p : YJLocal.getInstance().getPictureByAlbum(albumId)) {
            saved.add(p.des);
        }
        assertTrue(saved.contains("西湖边的早晨"));

        album.findViewById(R.id.face_name_tv).performClick();
        editText(album, "杭州两日");
        assertEquals("杭州两日", text(album.findViewById(R.id.face_name_tv)));
        assertEquals("杭州两日", YJLocal.getInstance().getAlbumByAlbumId(albumId).name);
    }

    /**
     * A synced album's title and caption edits must reach the server's note, and the local album
     * is marked modified.
     */
    @Test
    public void editsOfASyncedAlbumAreSentToTheServer() {
        phonePhotos();
        // Logged out first, so the first tap on the row leads to login; the second tap, on wifi,
        // syncs the album.
        UserManager.logout();
        AlbumActivity album = createAlbum(home(), null);
        int albumId = album.getIntent().getIntExtra("ALBUM_ID", -1);
        // synced from my notes, logged in with the QQ stand-in
        Activity myNotes = leave(album);
        AdapterView<?> list = myNotes.findViewById(R.id.fragment_home_album_list);
        list.getChildAt(0).findViewById(R.id.album_item_tap_layout).performClick();
        MyNotesRun.loginByQQ(AppRun.next(myNotes));
        MyNotesRun.useWifi(true);
        list.getChildAt(0).findViewById(R.id.album_item_tap_layout).performClick();
        // An upload_state of 2 is the state the test waits for as synced.
        AppRun.waitFor("the album synced", () -> YJLocal.getInstance().getAlbumByAlbumId(albumId).upload_state == 2);
        // The server note is looked up by the album's travel_id.
        JsonObject note = YoujiServer.store().find("notes", "" + YJLocal.getInstance().getAlbumByAlbumId(albumId).travel_id);

        list.performItemClick(list.getChildAt(0), 0, 0);
        AlbumActivity synced = AppRun.next(myNotes);
        synced.findViewById(R.id.face_name_tv).performClick();
        editText(synced, "杭州两日");
        AppRun.waitFor("the note's new title", () -> "杭州两日".equals(note.get("title").getAsString()));
        shown(synced, R.id.photo_landscape_tv).get(0).performClick();
        editText(synced, "西湖边的早晨");
        AppRun.waitFor("the picture's new text", () -> note.get("groups").toString().contains("西湖边的早晨"));
        // A modify value of 1 is expected after the edits.
        assertEquals(1, YJLocal.getInstance().getAlbumByAlbumId(albumId).modify);
    }

    /**
     * The track picked on the music screen is saved on the album.
     */
    @Test
    public void theBackgroundMusicPickedIsSavedOnTheAlbum() {
        phonePhotos();
        AlbumActivity album = createAlbum(home(), null);
        dismissGuide(album);
        int albumId = album.getIntent().getIntExtra("ALBUM_ID", -1);
        int before = YJLocal.getInstance().getAlbumByAlbumId(albumId).music;

        album.findViewById(R.id.music_layout).performClick();
        Intent request = shadowOf(album).getNextStartedActivity();
        Activity music = AppRun.open(request);
        AdapterView<?> tracks = music.findViewById(R.id.music_listview);
        // Worked through: if before is 1, row 3 picks track 2; otherwise row 2 picks track 1.
        // Either way the result differs from before.
        int pick = before == 1 ? 3 : 2; // row p plays track p - 1 (row 0: no music)
        tracks.performItemClick(tracks.getChildAt(pick), pick, pick);
        AppRun.runFor(100);
        assertTrue(MusicPlayerTools.getInstance().isPlaying());
        music.findViewById(R.id.confirm_top_view).performClick();
        // Robolectric does not route results between activities, so the music screen's result is
        // passed to the album by hand.
        shadowOf(album).receiveResult(request, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());

        int after = YJLocal.getInstance().getAlbumByAlbumId(albumId).music;
        assertNotEquals(before, after);
        assertEquals(pick - 1, after);
    }

    /**
     * Adds a photo from another folder and deletes it again. Then all photos are deleted, which
     * removes the album only after the question is confirmed.
     */
    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the editor's grid tall enough for all its photos
    public void photosAddedAndDeletedAnEmptiedGroupAndAnEmptiedAlbumGo() {
        phonePhotos();
        // The fourth camera photo makes 4 in the album before the addition.
        AppRun.addPhoto("Camera", "2024-05-02 10:00", "31.23", "121.47"); // four: the theme's four captions all used
        AlbumActivity album = createAlbum(home(), null);
        dismissGuide(album);
        int albumId = album.getIntent().getIntExtra("ALBUM_ID", -1);
        album.findViewById(R.id.edit_layout).performClick();
        Intent editing = shadowOf(album).getNextStartedActivity();
        EditAlbumActivity edit = AppRun.open(editing);

        // the other folder's photo added: a group of its own date, first
        edit.findViewById(R.id.button_add_photo).performClick();
        Intent request = shadowOf(edit).getNextStartedActivity();
        SelectPhotoActivity picker = AppRun.open(request);
        AppRun.waitFor("the photos", () -> shown(picker, R.id.thumb_view).size() > 0);
        AdapterView<?> folders = picker.findViewById(R.id.list_view);
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        AppRun.runFor(100);
        // The badge selects that single photo of the other folder.
        shown(picker, R.id.badge_view).get(0).performClick();
        picker.findViewById(R.id.right_btn).performClick();
        shadowOf(edit).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // 4 photos plus the one added makes 5, and its older day opens the group list.
        assertEquals(5, YJLocal.getInstance().getAlbumByAlbumId(albumId).count);
        assertEquals("2023.10.01", YJLocal.getInstance().getGroupInfoByAlbum(albumId).get(0).name);
        assertTrue(YJLocal.getInstance().getPictureByAlbum(albumId).stream().allMatch(p -> !p.des.isEmpty()));

        // that photo deleted again: its group goes
        AppRun.runFor(100);
        // The first tag belongs to the added photo in the first group.
        shown(edit, R.id.select_photo_tag_img).get(0).performClick();
        edit.findViewById(R.id.top_back_done).performClick();
        // Back to 4 photos; the emptied group is gone, leaving the two camera days.
        assertEquals(4, YJLocal.getInstance().getAlbumByAlbumId(albumId).count);
        assertEquals(2, YJLocal.getInstance().getGroupInfoByAlbum(albumId).size());
        assertTrue(edit.isFinishing());

        // back on the album, restarted on the edited album; every photo deleted: asked first, then the album goes
        shadowOf(album).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The album screen starts itself again, on the edited album.
        AlbumActivity restarted = AppRun.next(album); // on top: its finish opens no my notes over it
        // The finishing album opens no my notes screen.
        assertNull(shadowOf(album).getNextStartedActivity());
        restarted.findViewById(R.id.edit_layout).performClick();
        edit = AppRun.next(restarted);
        AppRun.runFor(100);
        for (View tag : shown(edit, R.id.select_photo_tag_img)) {
            tag.performClick();
        }
        edit.findViewById(R.id.top_back_done).performClick();
        // The album must survive until the question is answered.
        assertNotNull(YJLocal.getInstance().getAlbumByAlbumId(albumId));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(edit.getString(R.string.delete_all_dialog_prompt_con), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.runFor(100);
        assertNull(YJLocal.getInstance().getAlbumByAlbumId(albumId));
    }

    /**
     * Each day's group is named by its city. The first group's place is set through the search,
     * and the cover and theme are changed, all from the editor's header.
     */
    @Test
    public void coverThemeAGroupsPlaceAndGroupsNamedByTheirCity() {
        phonePhotos();
        AlbumActivity album = createAlbum(home(), null);
        dismissGuide(album);
        int albumId = album.getIntent().getIntExtra("ALBUM_ID", -1);
        album.findViewById(R.id.edit_layout).performClick();
        EditAlbumActivity edit = AppRun.next(album);

        // each day's group named by the city of its photos
        AppRun.waitFor("the groups' cities", () -> "上海市".equals(YJLocal.getInstance().getGroupInfoByAlbum(albumId).get(1).addr));
        assertEquals("杭州市", YJLocal.getInstance().getGroupInfoByAlbum(albumId).get(0).addr);
        assertEquals("杭州市", text(header(edit).findViewById(R.id.textView_add_location)));

        // the first day's place found through the map search
        header(edit).findViewById(R.id.textView_add_location).performClick();
        Intent request = shadowOf(edit).getNextStartedActivity();
        Activity place = AppRun.open(request);
        ((EditText) place.findViewById(R.id.editTextSearch)).setText("西");
        place.findViewById(R.id.btnClear).performClick();
        assertEquals("", text(place.findViewById(R.id.editTextSearch)));
        ((EditText) place.findViewById(R.id.editTextSearch)).setText("西湖");
        AdapterView<?> tips = place.findViewById(R.id.list_view);
        // Waits until the input tips have an adapter with at least one row.
        AppRun.waitFor("the input tips", () -> tips.getAdapter() != null && tips.getAdapter().getCount() > 0);
        AppRun.runFor(100);
        tips.performItemClick(tips.getChildAt(0), 0, 0);
        AppRun.waitFor("the place", place::isFinishing);
        shadowOf(edit).receiveResult(request, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        GroupInfo first = YJLocal.getInstance().getGroupInfoByAlbum(albumId).get(0);
        assertEquals("西湖", first.addr);
        assertEquals("西湖", text(header(edit).findViewById(R.id.textView_add_location)));

        // another photo as the cover
        String cover = YJLocal.getInstance().getAlbumByAlbumId(albumId).face;
        header(edit).findViewById(R.id.header_face_edit_view).performClick();
        request = shadowOf(edit).getNextStartedActivity();
        Activity faces = AppRun.open(request);
        AdapterView<?> grid = faces.findViewById(R.id.select_face_grid);
        List<PictureInfo> pictures = YJLocal.getInstance().getPictureByAlbum(albumId);
        // Picks picture 0 unless it is already the cover, and picture 1 in that case.
        int other = pictures.get(0).getPath().equals(cover) ? 1 : 0;
        grid.performItemClick(grid.getChildAt(other), other, other);
        faces.findViewById(R.id.music_ok_layout).performClick();
        shadowOf(edit).receiveResult(request, shadowOf(faces).getResultCode(), shadowOf(faces).getResultIntent());
        assertEquals(pictures.get(other).getPath(), YJLocal.getInstance().getAlbumByAlbumId(albumId).face);

        // another theme, with its template and its own title
        header(edit).findViewById(R.id.theme_change_button).performClick();
        request = shadowOf(edit).getNextStartedActivity();
        Activity themes = AppRun.open(request);
        AdapterView<?> themeGrid = themes.findViewById(R.id.baseGridView);
        for (int i = 0; i < themeGrid.getCount(); i++) {
            // The theme is found by its name in the grid's data and clicked with a null view.
            if ("旅行".equals(((AlbumType) themeGrid.getItemAtPosition(i)).name)) {
                themeGrid.performItemClick(null, i, i);
            }
        }
        themes.findViewById(R.id.title_next).performClick();
        shadowOf(edit).receiveResult(request, shadowOf(themes).getResultCode(), shadowOf(themes).getResultIntent());
        AlbumInfo themed = YJLocal.getInstance().getAlbumByAlbumId(albumId);
        // Type 17 takes the first template shown for it, and its name is one of the theme's three
        // titles.
        assertEquals(17, themed.typeSid);
        assertEquals(YJLocal.getInstance().getShowTempletesByTypeSid(17, 1).get(0).s_id, themed.templeteSid);
        assertTrue(themed.name.equals("在路上") || themed.name.equals("说走就走的旅行") || themed.name.equals("远方的风景"));
    }

    /**
     * From the my notes list an album opens, is edited (the new title shows in the list), and is
     * deleted after the question.
     */
    @Test
    public void myNotesOpenEditAndDeleteAndTheListFollowsChanges() {
        phonePhotos();
        AlbumActivity album = createAlbum(home(), null);
        int albumId = album.getIntent().getIntExtra("ALBUM_ID", -1);
        String name = YJLocal.getInstance().getAlbumByAlbumId(albumId).name;
        dismissGuide(album);
        Activity myNotes = leave(album);
        AdapterView<?> list = myNotes.findViewById(R.id.fragment_home_album_list);
        assertNotNull(AppRun.findText(list, name));

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(AlbumActivity.class.getName(), shadowOf(myNotes).getNextStartedActivity().getComponent().getClassName());

        // edited from the list: the new title shows in the list
        shown(list, R.id.album_select_copy_layout).get(0).performClick();
        EditAlbumActivity edit = AppRun.next(myNotes);
        header(edit).findViewById(R.id.header_name_view).performClick();
        editText(edit, "我的杭州");
        // Lets the list refresh with the edited title before it is searched.
        AppRun.runFor(100);
        assertNotNull(AppRun.findText(list, "我的杭州"));

        // deleted after the question
        shown(list, R.id.album_select_layout).get(0).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(myNotes.getString(R.string.main_home_whether_to_delete_album), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.runFor(100);
        assertNull(YJLocal.getInstance().getAlbumByAlbumId(albumId));
        assertNull(AppRun.findText(list, "我的杭州"));
    }

    /**
     * An album whose only photo file is gone from the phone leaves the store and the list once its
     * row is shown again.
     */
    @Test
    public void anAlbumWhosePhotoLeftThePhoneLeavesMyNotes() {
        phonePhotos();
        HomeActivity home = home();
        home.findViewById(R.id.publish_btn).performClick();
        SelectPhotoActivity picker = AppRun.next(home);
        AppRun.waitFor("the photos", () -> shown(picker, R.id.series_item_date_tv).size() == 2);
        // 2024.05.02: the one photo of Shanghai
        shown(picker, R.id.series_item_date_tv).get(0).performClick();
        AlbumActivity album = chooseTheme(picker, null, "上海一日");
        int albumId = album.getIntent().getIntExtra("ALBUM_ID", -1);
        for (PictureInfo p : YJLocal.getInstance().getPictureByAlbum(albumId)) {
            // Deletes the files from disk, and asserts that each deletion succeeded.
            assertTrue(new File(p.getPath()).delete());
        }
        Activity myNotes = leave(album);
        View list = myNotes.findViewById(R.id.fragment_home_album_list);
        // the row found the photo gone; the list's next layout shows what is left
        list.requestLayout();
        AppRun.runFor(100);
        assertNull(YJLocal.getInstance().getAlbumByAlbumId(albumId));
        assertNull(AppRun.findText(list, "上海一日"));
    }

    @Test
    public void photosTakenSinceTheLastStartBecomeAnAlbumOnStart() {
        // Six camera photos an hour apart, at 10:00 through 15:00 of one day ("1" + i gives hours
        // 10 to 15).
        for (int i = 0; i < 6; i++) {
            AppRun.addPhoto("Camera", "2024-06-08 1" + i + ":00", "30.25", "120.16");
        }
        home();
        // WelcomeActivity.init starts LoadSystemAlbum: the six photos, an hour apart, make one album
        AppRun.waitFor("the album built on start", () -> YJLocal.getInstance().getAlbumByAlbumId(1) != null
                && YJLocal.getInstance().getPictureByAlbum(1).size() == 6);
        assertEquals(6, YJLocal.getInstance().getAlbumByAlbumId(1).count);
    }

    // ---- the way there

    /** The phone's photos of the class comment. */
    private static void phonePhotos() {
        // Four photos: three in the camera folder, on two days, and one in another folder with no
        // place.
        AppRun.addPhoto("Camera", "2024-05-01 09:00", "30.25", "120.16");
        AppRun.addPhoto("Camera", "2024-05-01 10:00", "30.26", "120.17");
        AppRun.addPhoto("Camera", "2024-05-02 09:00", "31.23", "121.47");
        AppRun.addPhoto("Travel", "2023-10-01 09:00", null, null);
    }

    /** From the launcher through the first-run intro to Home, the app's static state of earlier tests cleared. */
    private static HomeActivity home() {
        // Resets the server and the static state that earlier tests leave behind.
        AppRun.freshServer();
        // Resetting this flag lets the welcome screen's start work run again in this test.
        WelcomeActivity.isInted = false;
        // Releases the player so that isPlaying starts false.
        MusicPlayerTools.getInstance().release();
        // Every media source reports a 60000 ms duration and a 10 ms preparation delay, so tracks
        // become ready almost at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        // A fixed device location for the place lookups.
        AppRun.setLocation(30.2741, 120.1551);
        return AppRun.launchToHome().get();
    }

    /** Publish, both days of the camera's photos, the default theme: the album screen. */
    private static AlbumActivity createAlbum(HomeActivity home, String title) {
        home.findViewById(R.id.publish_btn).performClick();
        SelectPhotoActivity picker = AppRun.next(home);
        // Waits for the two date headers of the camera folder.
        AppRun.waitFor("the photos", () -> shown(picker, R.id.series_item_date_tv).size() == 2);
        // Picks both days through their headers.
        for (View day : shown(picker, R.id.series_item_date_tv)) {
            day.performClick();
        }
        return chooseTheme(picker, null, title);
    }

    private static AlbumActivity chooseTheme(SelectPhotoActivity picker, String theme, String title) {
        AlbumActivity album = (AlbumActivity) chooseThemeFor(picker, theme, title);
        // Waits until at least one page image has its drawable loaded.
        AppRun.waitFor("the photos on the pages", () -> shown(album, R.id.photo_landscape_img).stream()
                .anyMatch(v -> ((ImageView) v).getDrawable() != null));
        return album;
    }

    /** Set: the theme screen's next choice ticks "contribute to the public feed". */
    private static boolean contribute;

    /** Next on the picker, then on the theme screen the theme (null: the first) and title (null: the given one). */
    private static Activity chooseThemeFor(SelectPhotoActivity picker, String theme, String title) {
        picker.findViewById(R.id.right_btn).performClick();
        // getNextStartedActivity also removes the intent from the queue, so each started screen is
        // taken once.
        Intent request = shadowOf(picker).getNextStartedActivity();
        SelectThemeActivity themes = AppRun.open(request);
        if (theme != null) {
            AdapterView<?> grid = themes.findViewById(R.id.baseGridView);
            // Only the grid's laid-out children are searched, and every cell that contains the
            // text is clicked, not just the first.
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (AppRun.findText(grid.getChildAt(i), theme) != null) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
        }
        // A null title keeps whatever the title field already holds.
        if (title != null) {
            ((EditText) themes.findViewById(R.id.name_et)).setText(title);
        }
        ((CheckBox) themes.findViewById(R.id.contribute_cb)).setChecked(contribute);
        // Reset so that the next album is made unticked unless a test sets the flag again.
        contribute = false;
        themes.findViewById(R.id.title_next).performClick();
        // The theme screen finishing means the album was made; its result then goes to the picker,
        // which starts the album screen.
        AppRun.waitFor("the album made", themes::isFinishing);
        shadowOf(picker).receiveResult(request, shadowOf(themes).getResultCode(), shadowOf(themes).getResultIntent());
        return AppRun.next(picker);
    }

    /** The album's first-use guide, tapped through. */
    private static void dismissGuide(AlbumActivity album) {
        // Two taps, each followed by 400 ms, so whatever a tap posts runs before the next tap.
        album.findViewById(R.id.album_guide_layout).performClick();
        AppRun.runFor(400);
        album.findViewById(R.id.album_guide_layout).performClick();
        AppRun.runFor(400);
    }

    /** Back from the album: every exit goes to my notes. */
    private static Activity leave(AlbumActivity album) {
        // Dismissed only when it is still showing, so leave works whether or not the test already
        // dismissed the guide.
        if (album.findViewById(R.id.album_guide_layout).getVisibility() == View.VISIBLE) {
            dismissGuide(album);
        }
        album.findViewById(R.id.back_layout).performClick();
        Activity myNotes = AppRun.next(album);
        AppRun.runFor(100);
        return myNotes;
    }

    /** The text editor that the screen opened: the text typed, then OK, its answer back to the screen. */
    private static void editText(Activity screen, String text) {
        // The editor is the screen's last started activity; its OK result is fed straight back to
        // the screen.
        Intent request = shadowOf(screen).getNextStartedActivity();
        EditTextActivity editor = AppRun.open(request);
        ((EditText) editor.findViewById(R.id.edit_title_input_edt)).setText(text);
        editor.findViewById(R.id.edit_title_ok_layout).performClick();
        shadowOf(screen).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** The album editor's header, as its grid shows it above the first group. */
    private static View header(EditAlbumActivity edit) {
        AppRun.runFor(100);
        ViewGroup grid = edit.findViewById(R.id.photo_grid);
        // The header view is the tag of the first child inside the grid's first child.
        return (View) ((ViewGroup) grid.getChildAt(0)).getChildAt(0).getTag();
    }

    /** The scrolling view's frames for the given time: each frame's draw asks it where its scroll is now. */
    private static void frames(View scrolling, long millis) {
        // 16 ms steps, roughly 60 frames a second; 5000 ms gives 313 calls, since t runs from 0 to
        // 4992. computeScroll is called directly because no real drawing happens here.
        for (long t = 0; t < millis; t += 16) {
            AppRun.runFor(16);
            scrolling.computeScroll();
        }
    }

    /** A finger drawn up the screen from y to y2. */
    private static void swipe(Activity screen, int y, int y2) {
        // One down event, five moves and one up, all with x at 180. From 600 to 200 the moves land
        // at y 520, 440, 360, 280 and 200.
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 180, y, 0));
        for (int step = 1; step <= 5; step++) {
            AppRun.runFor(16);
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 180,
                    y + (y2 - y) * step / 5, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 180, y2, 0));
    }

    private static List<View> shown(Activity screen, int id) {
        // Searches the activity window's decor view, so dialogs in other windows are not included.
        return shown(screen.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first, with a view before its children. isShown counts only views that are attached
     * and visible up through all their ancestors.
     */
    private static List<View> shown(View root, int id) {
        List<View> views = new ArrayList<View>();
        if (root.getId() == id && root.isShown()) {
            views.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(shown(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return views;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
