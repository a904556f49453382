/*
 * Handles taps inside the album's photo views. A tap on a description stores the text view and
 * picture on the activity and opens text editing with the given editing flag. A tap on the play
 * layout is forwarded as a click on the activity's play layout. Exceptions in both paths are
 * logged instead of thrown.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.AlbumActivity.OnPhotosImgViewClick;
import com.garnevex.youji.R;
import com.garnevex.youji.local.bean.PictureInfo;

public class AlbumPhotoClickListener implements OnPhotosImgViewClick {
	final AlbumActivity activity;

	private AlbumPhotoClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	public AlbumPhotoClickListener(AlbumActivity activity, AlbumGuideClickListener marker) {
		this(activity);
	}

	@Override
	public void onClick(TextView tv, PictureInfo pictInfo, boolean editingAlbum) {
		try {
			LogManager.d("AlbumActivity", "tv---->" + tv.getText());
			AlbumActivity.setDescriptionView(activity, tv);
			AlbumActivity.setPictureInfo(activity, pictInfo);
			// startEditText gets the flag as an argument, and the activity's stored flag is set
			// only after that call returns.
			AlbumActivity.startEditText(activity, pictInfo,editingAlbum);
			AlbumActivity.setEditingAlbum(activity, editingAlbum);
		} catch (Exception e) {
			LogManager.e("AlbumActivity", "onClick", e);
		}
	}

	@Override
	public void onOtherViewClick(View v) {
		try {
			if (v.getId() == R.id.album_play_layout) {
				AlbumActivity.getPlayLayout(activity).performClick();
			}
		} catch (Exception e) {
			LogManager.e("AlbumActivity", "onClick", e);
		}
	}

}
