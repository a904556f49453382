/*
 * Opens a tapped album. The album is reloaded from YJLocal by id and marked with isNew 1, both in
 * that copy and on the list item. The copy is saved, the list redrawn and the album shown in
 * AlbumActivity, and the look_count report counter is raised. Any failure is only logged.
 */
package unnamed;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.ReportTools;

public class MyYoujiAlbumClickListener implements AdapterView.OnItemClickListener {
	final MyYoujiFragment fragment;

	public MyYoujiAlbumClickListener(MyYoujiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		try {
			LogManager.d("YoujiFragment", "onItemClick----position--->" + position);
			Adapter adapter = adapterView.getAdapter();
			AlbumInfo info = (AlbumInfo) adapter.getItem(position);
			// Rows without an item skip everything, the counter included.
			if (info != null) {
				MyYoujiFragment.setSelectedAlbum(fragment, YJLocal.getInstance().getAlbumByAlbumId(info.id));
				MyYoujiFragment.getSelectedAlbum(fragment).isNew = 1;
				// The stored copy is what gets saved; the adapter item is flagged as well so the
				// redraw reflects the change.
				info.isNew = 1;
				YJLocal.getInstance().updateAlbum(MyYoujiFragment.getSelectedAlbum(fragment));
				MyYoujiFragment.getAlbumAdapter(fragment).notifyDataSetChanged();
				AlbumActivity.start(MyYoujiFragment.getHostActivity(fragment), info.id);
				ReportTools.Event.getInstance();
				ReportTools.Event.look_count++;
			}
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "setOnItemClickListener", e);
		}
	}
}
