/*
 * Dispatches clicks on the buttons inside an album row by view id. Each btn_ and bottom_ pair
 * shares one action. Edit and delete show a cannot_operate toast while the fragment is
 * contributing and the row's album is in its error list; otherwise they open the editor or the
 * delete dialog. Share first clears the contributing flag and then hands the album to the
 * fragment. Each action that runs bumps its Event counter.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.iface.IFace.IOnListItemClick;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.ReportTools.Event;

public class YoujiItemClickListener implements IOnListItemClick {
	final MyYoujiFragment2_6 fragment;

	public YoujiItemClickListener(MyYoujiFragment2_6 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewClick(View v, int position) {
		switch (v.getId()) {
		case R.id.btn_edit:
		case R.id.bottom_edit:
			// contains checks the album object taken from the fragment's list, so position must
			// index that list.
			if (MyYoujiFragment2_6.isContributing(fragment) && MyYoujiFragment2_6.getErrorAlbums(fragment).contains(MyYoujiFragment2_6.getAlbumInfoList(fragment).get(position))) {
				ToastUtil.showToast(fragment.getActivity(), MyYoujiFragment2_6.getAttachedActivity(fragment).getString(R.string.cannot_operate));
			} else {
				MyYoujiFragment2_6.callOpenEditAlbum(fragment, position);
				Event.edit_count++;
			}
			break;
		case R.id.btn_share:
		case R.id.bottom_share:{
			// With contributing cleared, a later publish reply in TravelPostDataListener opens the
			// share panel instead of sending a contribute request.
			MyYoujiFragment2_6.setContributing(fragment, false);
			AlbumInfo album = MyYoujiFragment2_6.getAlbumInfoList(fragment).get(position);
			MyYoujiFragment2_6.callHandleShareClick(fragment, album, position);
			Event.share_count++;
			break;
		}
		case R.id.btn_delete:
		case R.id.bottom_del:
			if (MyYoujiFragment2_6.isContributing(fragment) && MyYoujiFragment2_6.getErrorAlbums(fragment).contains(MyYoujiFragment2_6.getAlbumInfoList(fragment).get(position))) {
				ToastUtil.showToast(fragment.getActivity(), MyYoujiFragment2_6.getAttachedActivity(fragment).getString(R.string.cannot_operate));
			} else {
				MyYoujiFragment2_6.callShowDeleteDialog(fragment, position);
				Event.del_count++;
			}
		break;
		}
		
	}
}
