package com.garnevex.youji.dbtask;

import static org.junit.Assert.assertEquals;

import com.garnevex.common.db.task.DBTask;
import com.garnevex.common.task.MyAsyncTaskHandler;
import com.garnevex.youji.AppRun;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.local.YJLocal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetSystemPhotosTaskTest {

    private String newest;
    private String trip;

    @Before
    public void fillTheMediaStore() throws Exception {
        YoujiApplication.mPhotoInfoList.clear();
        AppRun.addPhoto("Camera", "2024-05-01 09:00", null, null);
        newest = AppRun.addPhoto("Camera", "2024-05-01 11:00", null, null);
        trip = AppRun.addPhoto("Trip", "2024-05-01 10:00", null, null);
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
        AppRun.waitFor("the task's result", () -> result[1] != null);
        return result[0];
    }

    /** SelectPhotoActivity's album list: one entry a bucket, Camera first, its newest photo as cover. */
    @Test
    public void listsTheBucketsWithTheirCounts() throws Exception {
        List<SystemAlbum> albums = (List<SystemAlbum>) run(new GetSystemPhotosTask());
        assertEquals(2, albums.size());
        assertEquals("Camera", albums.get(0).name);
        assertEquals(2, albums.get(0).count);
        assertEquals(newest, albums.get(0).path);
        assertEquals(1, albums.get(1).count);
    }

    /** The scan at start stores each photo of the phone once in the photo table. */
    @Test
    public void startScanStoresEachPhotoOnce() throws Exception {
        run(new GetSystemPhotosTask2());
        run(new GetSystemPhotosTask2());
        assertEquals(3, YJLocal.getInstance().getAllPhotos("DESC").size());
        assertEquals(64, YJLocal.getInstance().getPhotoByPath(trip).getWidth());
    }
}
