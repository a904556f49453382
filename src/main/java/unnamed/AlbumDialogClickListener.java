package unnamed;

import android.content.DialogInterface;

import com.garnevex.common.tools.DialogTools;
import com.garnevex.youji.EditAlbumActivity;

public class AlbumDialogClickListener implements DialogTools.DialogOnClickListener {
	final EditAlbumActivity activity;


	public AlbumDialogClickListener(EditAlbumActivity editAlbumActivity) {
		this.activity = editAlbumActivity;
	}
	/**
	 * Type -5 dismisses the dialog and calls deleteSelectedPhotos with false. Types -6 and -7 only
	 * dismiss. Any other type leaves the dialog open.
	 */
	@Override
	public void onDialogClick(DialogInterface dialog, int which, int type) {
		switch (type) {
		case -5:
			dialog.dismiss();
			EditAlbumActivity.deleteSelectedPhotos(activity, false);
			break;
		case -6:
			dialog.dismiss();
			break;
		case -7:
			dialog.dismiss();
			break;
		}

	}
}
