package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.server.YoujiServer;

/** Recognise the scenic spots of an album: the robot dragged onto an album of My > my notes. */
@RunWith(RobolectricTestRunner.class)
public class DiscernTest {

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two albums in my notes; the list dragged up shows the robot, which is dragged down onto a row. */
    private static AlbumInfo dropTheRobot(MyYoujiActivity notes) {
        ListView list = notes.findViewById(R.id.fragment_home_album_list);
        View robot = notes.findViewById(R.id.fragment_home_drag);
        float x = list.getWidth() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, 290);
        for (int y = 250; y >= 10; y -= 40) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
            AppRun.runFor(20);
        }
        touch(list, MotionEvent.ACTION_UP, x, 10);
        AppRun.runFor(50);
        assertTrue(robot.isShown());

        touch(robot, MotionEvent.ACTION_DOWN, 20, 20);
        touch(robot, MotionEvent.ACTION_MOVE, 20, 60);
        touch(robot, MotionEvent.ACTION_MOVE, 20, 80);
        AppRun.runFor(50);
        // the row under the robot shows it
        String target = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.album_item_edit_robot).isShown()) {
                target = ((TextView) list.getChildAt(i).findViewById(R.id.album_name_tv)).getText().toString();
            }
        }
        assertNotNull(target);
        touch(robot, MotionEvent.ACTION_UP, 20, 80);
        for (AlbumInfo album : YJLocal.getInstance().getAlbumByRes(-1)) {
            if (album.name.equals(target)) {
                return album;
            }
        }
        return null;
    }

    private static MyYoujiActivity twoAlbumsInMyNotes() throws Exception {
        HomeActivity home = MyNotesRun.startWithPhotos();
        MyNotesRun.makeAlbum("西湖一日");
        MyNotesRun.makeAlbum("西湖二日");
        MyYoujiActivity notes = MyNotesRun.openMyNotes(home);
        MyNotesRun.useWifi(true);
        return notes;
    }

    @Test
    public void theRobotOnAnAlbumWritesTheSpotsIntoItsPictures() throws Exception {
        MyYoujiActivity notes = twoAlbumsInMyNotes();
        AlbumInfo album = dropTheRobot(notes);
        AppRun.waitFor("the captions", () -> "景点识别完成".equals(AppRun.lastToast()));
        assertEquals(2, YJLocal.getInstance().getPictureByAlbum(album.id).size());
        // where and when the photos were taken (West Lake, 1 May), in that album's pictures only
        for (AlbumInfo other : YJLocal.getInstance().getAlbumByRes(-1)) {
            for (PictureInfo picture : YJLocal.getInstance().getPictureByAlbum(other.id)) {
                assertEquals(other.id == album.id ? "5月1日 · 西湖" : "", picture.des);
                assertEquals(other.id == album.id ? 2 : 1, picture.content_type);
            }
        }
    }

    @Test
    public void cancelStopsTheRecognition() throws Exception {
        MyYoujiActivity notes = twoAlbumsInMyNotes();
        AlbumInfo album = dropTheRobot(notes);
        // the row under the robot turns to the recognition's progress with its cancel button (laid
        // out before anything else runs: Robolectric plays the robot's walk at once)
        ListView list = notes.findViewById(R.id.fragment_home_album_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View cancel = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.robot_cancel_btn);
            cancel = button.isShown() ? button : cancel;
        }
        cancel.performClick();
        // photos already sent may still come up; no recognition follows them
        long later = System.currentTimeMillis() + 1500;
        AppRun.waitFor("a while", () -> System.currentTimeMillis() > later);
        assertTrue(YoujiServer.store().table("jobs").isEmpty());
        for (PictureInfo picture : YJLocal.getInstance().getPictureByAlbum(album.id)) {
            assertEquals("", picture.des);
        }
        assertTrue(!notes.findViewById(R.id.album_item_edit_robot).isShown());
    }
}
