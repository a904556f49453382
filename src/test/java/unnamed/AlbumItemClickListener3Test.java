package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.MyYoujiActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.server.YoujiServer;

/**
 * The album list of MyYoujiFragment (tab one of MyYoujiActivity): tapping an album row marks the
 * album as seen (isNew 1, saved) and opens it, through the fragment's selected-album and
 * host-activity helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumItemClickListener3Test {

    @Test
    public void tappingAnAlbumRowMarksItSeenAndOpensIt() throws Exception {
        YoujiServer.start();
        AlbumInfo album = new AlbumInfo();
        album.isRes = -1;
        album.name = "西湖一日";
        album.date = "2015-05-01 10:00:00";
        album.createDate = String.valueOf(System.currentTimeMillis());
        // the list drops an album whose cover file is gone
        File cover = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        album.face = cover.getPath();
        YJLocal.getInstance().saveAlbum(album);
        int albumId = YJLocal.getInstance().getAlbumByRes(-1).get(0).id;

        MyYoujiActivity activity = Robolectric.buildActivity(MyYoujiActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.fragment_home_album_list);
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(albumId, opened.getIntExtra("ALBUM_ID", -1));
        assertEquals(1, YJLocal.getInstance().getAlbumByAlbumId(albumId).isNew);
    }
}
