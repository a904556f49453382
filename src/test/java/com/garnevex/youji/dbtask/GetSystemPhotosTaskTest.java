package com.garnevex.youji.dbtask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.garnevex.common.db.task.DBTask;
import com.garnevex.common.task.MyAsyncTaskHandler;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.local.YJLocal;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetSystemPhotosTaskTest {

    /** The phone's image index: one table with the MediaStore columns that the scan reads. */
    public static class FakeMediaProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images(_id integer primary key, _data text, bucket_display_name text,"
                    + " datetaken integer, width integer, height integer, latitude text, longitude text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "" + db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FakeMediaProvider media;

    @Before
    public void fillTheMediaStore() throws Exception {
        YoujiApplication.mPhotoInfoList.clear();
        media = Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        addPhoto("Camera", "a.jpg", 1000L);
        addPhoto("Camera", "b.jpg", 3000L);
        addPhoto("Trip", "c.jpg", 2000L);
    }

    private void addPhoto(String bucket, String name, long dateTaken) throws Exception {
        File file = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        out.close();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("bucket_display_name", bucket);
        values.put("datetaken", dateTaken);
        values.put("width", 40);
        values.put("height", 30);
        media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static Object run(DBTask task) throws Exception {
        final Object[] result = {null, null};
        task.setListener(new DBTask.IDbListener() {
            @Override
            public void onResult(Object o) {
                result[0] = o;
                result[1] = Boolean.TRUE;
            }
        });
        MyAsyncTaskHandler.execute("LocalFileTask", task);
        for (int i = 0; i < 500 && result[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    /** SelectPhotoActivity's album list: one entry a bucket, Camera first, its newest photo as cover. */
    @Test
    public void listsTheBucketsWithTheirCounts() throws Exception {
        List<SystemAlbum> albums = (List<SystemAlbum>) run(new GetSystemPhotosTask());
        assertEquals(2, albums.size());
        assertEquals("Camera", albums.get(0).name);
        assertEquals(2, albums.get(0).count);
        assertEquals(new File(folder.getRoot(), "b.jpg").getPath(), albums.get(0).path);
        assertEquals(1, albums.get(1).count);
    }

    /** The scan at start stores each photo of the phone once in the photo table. */
    @Test
    public void startScanStoresEachPhotoOnce() throws Exception {
        run(new GetSystemPhotosTask2());
        run(new GetSystemPhotosTask2());
        assertEquals(3, YJLocal.getInstance().getAllPhotos("DESC").size());
        assertEquals(40, YJLocal.getInstance().getPhotoByPath(new File(folder.getRoot(), "c.jpg").getPath()).getWidth());
    }
}
