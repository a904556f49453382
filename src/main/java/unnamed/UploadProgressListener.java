/*
 * Reacts to upload events for one album. On error it sets upload_state 3 on both the held album
 * and the reported one, records that state, drops the reported album from the uploading set and
 * refreshes the adapter. On finish it copies the server's travel id and URL onto the held album,
 * sets state 2 and modify 0, and notifies the fragment.
 */
package unnamed;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbumTools2;

public class UploadProgressListener implements UploadAlbumTools2.IUploadListener
{
    final MyYoujiFragment fragment;
    AlbumInfo album;
    public UploadProgressListener(MyYoujiFragment fragment, AlbumInfo album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onUploadEnd(AlbumInfo info) {
    }

    @Override
    public void onError(AlbumInfo info) {
        this.album.upload_state = 3;
        info.upload_state = 3;
        MyYoujiFragment.updateUploadState(this.fragment, info, 3);
        MyYoujiFragment.getUploadingAlbums(this.fragment).remove(info);
        MyYoujiFragment.getAlbumAdapter(this.fragment).setCurrentUpload();
    }

    @Override
    public void onFinish(AlbumInfo info) {
        this.album.travel_id = info.travel_id;
        this.album.travel_url = info.travel_url;
        this.album.state = 2;
        this.album.modify = 0;
        MyYoujiFragment.onUploadFinished(this.fragment, this.album);
    }

    @Override
    public void onProgress(AlbumInfo info, int currentCount) {
        if(info != null && info.count != 0) {
            // Integer percent: 7 of 20 pictures gives 7*100/20 = 35. The count check above avoids
            // dividing by zero.
            int progress = currentCount * 100 / info.count;
            LogManager.d("YoujiFragment", "111111111111111");
            MyYoujiFragment.getAlbumAdapter(this.fragment).setCurrentUpload();
            LogManager.d("YoujiFragment", "onProgress  album.id-->" + info.id + "   currentCount-->" + currentCount + "  progress-->" + progress);
        }
    }
}
