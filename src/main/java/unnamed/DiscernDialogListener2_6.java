/*
 * Answers the buttons of a picture-recognition dialog for one album. It keeps the fragment, album
 * and picture list it was built with, and on confirm hands all three to MyYoujiFragment2_6's
 * static starter.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.local.bean.PictureInfo;

import java.util.List;

public class DiscernDialogListener2_6 implements DialogTools.DialogOnClickListener {
	final MyYoujiFragment2_6 fragment;
	AlbumInfo album;
	List<PictureInfo> pictures;

	public DiscernDialogListener2_6(MyYoujiFragment2_6 fragment, AlbumInfo album, List pictures) {
		this.fragment = fragment;
		this.album = album;
		this.pictures = pictures;
	}

	@Override
	public void onDialogClick(DialogInterface dialog, int id, int state) {
		// -5 starts recognition for the given album and pictures. -7 only dismisses. -6 dismisses
		// and cancels recognition. Any other state leaves the dialog open.
		switch (state) {
		//确定识别
		case -5:
			dialog.dismiss();
			// The album and pictures are the ones captured at construction, not re-read from the
			// fragment.
			MyYoujiFragment2_6.callStartDiscern(fragment, album, pictures);
			break;
		case -7:
			dialog.dismiss();
			break;
		//取消识别
		case -6:
			// The dialog closes before the fragment is told to cancel.
			dialog.dismiss();
			LogManager.d("YoujiFragment", "onDialogClick  cancelDiscern----");
			fragment.cancelDiscern();
			break;
		default:
			break;
		}

	}
}
