/*
 * Both tests go through tapPictureText. It saves an album with one group and one captioned picture
 * through YJLocal, then opens BrowseBigImgActivity on that album with the ALBUM_ID and IS_DEMO
 * extras. It taps the picture's text view and returns the activity this started, or null. For a
 * normal album that is EditTextActivity, carrying the caption and a maximum length of 120; for the
 * demo album nothing starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.EditTextActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.GroupInfo;
import com.garnevex.youji.local.bean.PictureInfo;

/**
 * BrowseBigImgActivity pages an album one picture a page; tapping a picture's text opens the text
 * editor for that picture (BrowseBigImgActivity.openTextEdit), except in the demo album
 * (BrowseBigImgActivity.isBusy).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTextClickListenerTest {

    @Test
    public void tappingAPictureTextOpensItsEditor() throws Exception {
        Intent opened = tapPictureText(false);
        assertEquals(EditTextActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("断桥残雪", opened.getStringExtra("DES"));
        assertEquals(120, opened.getIntExtra("MAX_LENGTH", 0));
    }

    @Test
    public void theDemoAlbumOpensNoEditor() throws Exception {
        assertNull(tapPictureText(true));
    }

    private static Intent tapPictureText(boolean demo) throws Exception {
        // A real 8x6 PNG on disk serves as both the album face and the picture path, so the
        // activity has a file it can decode.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumInfo album = new AlbumInfo();
        album.name = "西湖一日";
        album.date = "2015-05-01 10:00:00";
        album.createDate = String.valueOf(System.currentTimeMillis());
        album.face = photo.getPath();
        album.width = 8;
        album.height = 6;
        YJLocal.getInstance().saveAlbum(album);
        // The store assigns the album's id, so it is read back after saving; get(0) assumes this
        // is the only album saved.
        int albumId = YJLocal.getInstance().getAllAlbum().get(0).id;
        GroupInfo group = new GroupInfo();
        group.albumId = albumId;
        group.name = "西湖";
        YJLocal.getInstance().saveGroupInfo(group);
        PictureInfo picture = new PictureInfo();
        picture.albumId = albumId;
        // The group's id is read back the same way, because the picture needs it before it can be
        // saved.
        picture.groupId = YJLocal.getInstance().getGroupInfoByAlbum(albumId).get(0).id;
        picture.path = photo.getPath();
        picture.width = 8;
        picture.height = 6;
        picture.des = "断桥残雪";
        YJLocal.getInstance().savePicture(picture);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseBigImgActivity.class)
                .putExtra("ALBUM_ID", albumId).putExtra("IS_DEMO", demo);
        BrowseBigImgActivity activity = Robolectric.buildActivity(BrowseBigImgActivity.class, intent).setup().get();
        // Idling lets the activity bind its pages before the text is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.photo_landscape_big_text).performClick();
        // The result is null when the tap started no activity, which the demo test expects.
        return shadowOf(activity).getNextStartedActivity();
    }
}
