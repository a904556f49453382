/*
 * Links a DragView to the fragment's album list. While the view is dragged, its rectangle is
 * mapped to a list position and the album under it is highlighted. On release, the view is either
 * sent back and a check is scheduled, or hidden so that discern starts. onDraging stores the
 * position through setSelectedPosition, and onDragEnd reads that stored value to choose between
 * the two outcomes.
 */
package unnamed;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.fragment.MyYoujiFragment;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.views.DragView;

public class AlbumDragListener implements DragView.OnDragView {
	final MyYoujiFragment fragment;

	public AlbumDragListener(MyYoujiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDraging(int l, int t, int r, int b) {
		try {
			int position = MyYoujiFragment.getDragTargetPosition(fragment, l, t, r, b);
			LogManager.d("YoujiFragment", "onDraging   position----------->" + position);
			// List positions sit one above album indexes (position 1 is album 0), so 0 and below
			// map to no album.
			if (position < 1) {
				MyYoujiFragment.getAlbumAdapter(fragment).setSelectAlbum(-1);
				MyYoujiFragment.getAlbumAdapter(fragment).setDragStage(false);
			} else if (position - 1 > MyYoujiFragment.getAlbumList(fragment).size() - 1) {
				MyYoujiFragment.getAlbumAdapter(fragment).setSelectAlbum(-1);
				MyYoujiFragment.getAlbumAdapter(fragment).setDragStage(false);
			} else {
				// Stored only for in-range positions; onDragEnd reads it to decide whether discern
				// begins.
				MyYoujiFragment.setSelectedPosition(fragment, position);
				AlbumInfo info = (AlbumInfo) MyYoujiFragment.getAlbumList(fragment).get(position - 1);
				MyYoujiFragment.getAlbumAdapter(fragment).setSelectAlbum(info.id);
				MyYoujiFragment.getAlbumAdapter(fragment).setDragStage(false);
			}
		} catch (Exception e) {
			MyYoujiFragment.getAlbumAdapter(fragment).setSelectAlbum(-1);
			MyYoujiFragment.getAlbumAdapter(fragment).setDragStage(false);
			LogManager.e("YoujiFragment", "onDraging", e);
		}
	}

	@Override
	public void onDragEnd() {
		if (MyYoujiFragment.getSelectedPosition(fragment) < 1) {
			MyYoujiFragment.getAlbumAdapter(fragment).setSelectAlbum(-1);
			MyYoujiFragment.getAlbumAdapter(fragment).setDragStage(false);
			MyYoujiFragment.getDragView(fragment).back();
			MyYoujiFragment.scheduleDiscernCheck(fragment, 2, 300L);
			return;
		}
		// 8 is View.GONE.
		MyYoujiFragment.getDragView(fragment).setVisibility(8);
		MyYoujiFragment.getDragView(fragment).back();
		fragment.beginDiscern();
	}

	@Override
	public void onClick() {
		// Only a click while the hint is gone (8, View.GONE) shows it (0, View.VISIBLE) and
		// schedules the check; clicks while it is visible do nothing.
		if (MyYoujiFragment.getClickHintView(fragment).getVisibility() == 8) {
			MyYoujiFragment.getClickHintView(fragment).setVisibility(0);
			MyYoujiFragment.scheduleDiscernCheck(fragment, 3, 3000L);
		}
	}

	@Override
	public void onLongClick() {
		MyYoujiFragment.setStandAnimating(fragment, true);
		MyYoujiFragment.getDragView(fragment).setImageResource(R.drawable.icon_goods);
	}
}
