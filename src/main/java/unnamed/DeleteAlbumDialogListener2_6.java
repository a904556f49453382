/*
 * Handles the buttons of the delete-album dialog for one album, identified by id and list
 * position. States -7 and -6 only close the dialog. State -5 closes it, asks the server to delete
 * the album's published travel note when one exists, deletes the local album, removes it from the
 * fragment's list and the upload registry, and refreshes the adapter and footer.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.UploadAlbum;

public class DeleteAlbumDialogListener2_6 implements DialogTools.DialogOnClickListener {
	final MyYoujiFragment2_6 fragment;
	int albumId;
	int position;

	public DeleteAlbumDialogListener2_6(MyYoujiFragment2_6 fragment ,int albumId, int position) {
		this.fragment = fragment;
		this.albumId = albumId;
		this.position = position;
	}

	@Override
	public void onDialogClick(DialogInterface dialog, int id, int state) {
		switch (state) {
		case -7:
			dialog.dismiss();
			break;
		case -6:
			dialog.dismiss();
			break;
		// 确定删除
		case -5:
			dialog.dismiss();
			// Looked up by position before the removal below, so position must still index the
			// same album as when the dialog was built.
			AlbumInfo album = MyYoujiFragment2_6.getAlbumInfoList(fragment).get(position);
			// The server request is sent only for a positive travel_id and a travel_url that is
			// not null, empty or the text "null". For example, travel_id 0 skips the request.
			if (album.travel_id > 0 && album.travel_url != null && !album.travel_url.equals("") && !album.travel_url.equals("null")) {
				// The null listener means the reply is not handled.
				DataProvider.getInstance().getData(URLFactory.getDelTravelNotes(album.travel_id + ""), false, null);
			}
			YJLocal.getInstance().delAlbum(albumId);
			// Removing by index shifts every later album up by one.
			MyYoujiFragment2_6.getAlbumInfoList(fragment).remove(position);
			UploadAlbum.getInstance().removeUploadAlbumTools(albumId);
			MyYoujiFragment2_6.getAdapter(fragment).refresh();
			MyYoujiFragment2_6.callRefreshFooterState(fragment);
			break;
		}
	}
}
