/*
 * Handles the delete-album dialog. Button codes -7 and -6 only dismiss it. Code -5 dismisses it,
 * requests server deletion for a published album, deletes the local record, removes the list
 * entry, cancels any upload for the id, refreshes the adapter and notifies the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbum2;

public class DeleteAlbumDialogListener implements DialogTools.DialogOnClickListener {
    final MyYoujiFragment fragment;
    int albumId;
    int position;
    public DeleteAlbumDialogListener(MyYoujiFragment fragment, int albumId, int position) {
        this.fragment = fragment;
        this.albumId = albumId;
        this.position = position;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, int button) {
        switch(button) {
            case -7:
                dialog.dismiss();
                break;
            case -6:
                dialog.dismiss();
                break;
            case -5:
                dialog.dismiss();
                // The album is read by position before it is removed. albumId and position must
                // refer to the same album, because the record deletion and upload cancel use the
                // id while the list removal uses the index.
                AlbumInfo album = (AlbumInfo) MyYoujiFragment.getAlbumList(this.fragment).get(position);
                // an album already published online is also deleted on the server
                if(album.travel_id > 0 && album.travel_url != null && !album.travel_url.equals("") && !album.travel_url.equals("null")) {
                    // The request passes a null listener, so its result is not handled here.
                    DataProvider.getInstance().getData(URLFactory.getDelTravelNotes("" + album.travel_id), false, null);
                }

                YJLocal.getInstance().delAlbum(albumId);
                MyYoujiFragment.getAlbumList(this.fragment).remove(position);
                UploadAlbum2.getInstance().cancel(albumId);
                MyYoujiFragment.getAlbumAdapter(this.fragment).refresh();
                MyYoujiFragment.onAlbumDeleted(this.fragment);
        }

    }

}
