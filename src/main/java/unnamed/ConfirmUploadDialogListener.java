/*
 * Dialog click handler that dismisses the dialog and then starts uploading the album captured at
 * construction. It passes the album's stored list position to MyYoujiFragment.uploadAlbum.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.bean.AlbumInfo;

public class ConfirmUploadDialogListener implements DialogInterface.OnClickListener {
    final MyYoujiFragment fragment;
    final AlbumInfo album;
    final int position;
    public ConfirmUploadDialogListener(MyYoujiFragment fragment, AlbumInfo album, int position) {
        this.fragment = fragment;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MyYoujiFragment.uploadAlbum(this.fragment, this.album, this.position);
    }
}
