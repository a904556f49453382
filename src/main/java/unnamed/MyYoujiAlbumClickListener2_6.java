/*
 * Opens a tapped album from the fragment's list. It reloads the album from local storage and sets
 * isNew to 1 on both that copy and the list item. It then saves the album, refreshes the list,
 * starts AlbumActivity with the album id and bumps Event.look_count. Any exception is logged and
 * swallowed, so a bad tap leaves the screen as it was.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;
import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.ReportTools.Event;

public class MyYoujiAlbumClickListener2_6 implements AdapterView.OnItemClickListener {
	final MyYoujiFragment2_6 fragment;

	public MyYoujiAlbumClickListener2_6(MyYoujiFragment2_6 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			LogManager.d("YoujiFragment", "onItemClick----position--->" + position);
			AlbumInfo temp=(AlbumInfo) parent.getAdapter().getItem(position);
			if(temp!=null){
				// The stored copy becomes the fragment's current album, so the save below writes
				// the full local record.
				MyYoujiFragment2_6.setCurrentAlbum(fragment, YJLocal.getInstance().getAlbumByAlbumId(temp.id));
				MyYoujiFragment2_6.getCurrentAlbum(fragment).isNew = 1;
				// Setting the flag on the list item as well keeps the adapter's row in step
				// without reloading the list.
				temp.isNew = 1;
				YJLocal.getInstance().saveAlbum(MyYoujiFragment2_6.getCurrentAlbum(fragment));
				MyYoujiFragment2_6.getAdapter(fragment).notifyDataSetChanged();
				AlbumActivity.start(MyYoujiFragment2_6.getAttachedActivity(fragment), temp.id);
				Event.getInstance();
				Event.look_count++;
			}
			
		} catch (Exception e) {
			LogManager.e("YoujiFragment", "setOnItemClickListener", e);
		}
	}
}
