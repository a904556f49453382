/*
 * Handles the upload-failure dialog for one album. Code -7 opens the system settings screen. Code
 * -6 removes the album's upload tools from UploadAlbum2. Code -5 retries through
 * MyYoujiFragment.uploadAlbum, unless NetTools reports no network, in which case it shows a toast
 * instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbum2;
import com.garnevex.youji.tools.UploadAlbumTools2;

public class UploadRetryDialogListener implements DialogTools.DialogOnClickListener {
    final MyYoujiFragment fragment;
    AlbumInfo album ;
    int position ;
    UploadAlbumTools2 uploadTools;
    public UploadRetryDialogListener(MyYoujiFragment fragment, UploadAlbumTools2 uploadTools, AlbumInfo album, int position) {
        this.fragment = fragment;
        this.uploadTools = uploadTools;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which, int button) {
        switch(button) {
            case -7:
                MyYoujiFragment.getHostActivity(this.fragment).startActivity(new Intent("android.settings.SETTINGS"));
                dialog.dismiss();
                break;
            case -6:
                UploadAlbum2.getInstance().removeUploadAlbumTools(this.album.getId());
                dialog.dismiss();
                break;
            case -5:
                dialog.dismiss();
                // The dialog is dismissed before the network check, so it closes on both the toast
                // path and the retry path.
                if(NetTools.isNoNet()) {
                    // The duration argument 0 is Toast.LENGTH_SHORT. The message is a string
                    // resource read through the host activity.
                    Toast.makeText(this.fragment.getActivity(), MyYoujiFragment.getHostActivity(this.fragment).getString(2131165379), 0).show();
                } else {
                    MyYoujiFragment.uploadAlbum(this.fragment, this.album, this.position);
                    LogManager.d("YoujiFragment", "onDialogClick  正在上传");
                }
        }

    }
}
