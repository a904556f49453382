/*
 * Cancels an album's upload from a dialog. It dismisses the dialog and resets the album's
 * upload_state to 0. It then has the adapter recompute its current upload and cancels the upload
 * for the album id in UploadAlbum2.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbum2;

public class DeleteUploadDialogListener implements DialogInterface.OnClickListener {
    final MyYoujiFragment fragment;
    final AlbumInfo albumInfo;
    public DeleteUploadDialogListener(MyYoujiFragment fragment, AlbumInfo albumInfo) {
        this.fragment = fragment;
        this.albumInfo = albumInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.albumInfo.upload_state = 0;
        MyYoujiFragment.getAlbumAdapter(this.fragment).setCurrentUpload();
        UploadAlbum2.getInstance().cancel(this.albumInfo.id);
    }
}
