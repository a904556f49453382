/*
 * Handles the buttons of the dialog shown before uploading an album. State -7 opens the system
 * settings screen. State -6 drops the album's upload job from the UploadAlbum registry. State -5
 * starts the upload unless there is no network. A null uploader is created on the first start and
 * kept in the field, so a later -5 on the same listener reuses it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.NetTools;
import com.garnevex.youji.R;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbum;
import com.garnevex.youji.tools.UploadAlbumTools;

public class UploadAlbumDialogListener implements DialogTools.DialogOnClickListener {
	final MyYoujiFragment2_6 fragment;
	UploadAlbumTools uploader;
	AlbumInfo album;
	int position;

	public UploadAlbumDialogListener(MyYoujiFragment2_6 fragment ,UploadAlbumTools uploader, AlbumInfo album, int position) {
		this.fragment = fragment;
		this.uploader = uploader;
		this.album = album;
		this.position = position;
	}

	@Override
	public void onDialogClick(DialogInterface dialog, int id, int state) {
		switch (state) {
		case -7:
			MyYoujiFragment2_6.getAttachedActivity(fragment).startActivity(new Intent(Settings.ACTION_SETTINGS));
			dialog.dismiss();
			break;
		// 放弃上传//结束该上传对象
		case -6:
			UploadAlbum.getInstance().removeUploadAlbumTools(album.getId());
			dialog.dismiss();
			break;
		// 开始上传
		case -5:
			dialog.dismiss();
			// The dialog is already dismissed here, so with no network the user only sees the
			// toast and must reopen the dialog to retry.
			if (NetTools.isNoNet()) {
				Toast.makeText(fragment.getActivity(), MyYoujiFragment2_6.getAttachedActivity(fragment).getString(R.string.no_network), Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(MyYoujiFragment2_6.getAttachedActivity(fragment), R.string.uploading, Toast.LENGTH_SHORT).show();
			
			if (uploader == null) {
				uploader = new UploadAlbumTools(album);
			}
			// The listener is set before uploadBitmap, so upload callbacks reach the fragment with
			// this album, position and uploader.
			uploader.setListener(MyYoujiFragment2_6.callObtainUploadListener(fragment, album, position, uploader));
			uploader.uploadBitmap(album, false);
			
			LogManager.d("YoujiFragment", "onDialogClick  正在上传");
			break;
		default:
			break;
		}
	}
}
