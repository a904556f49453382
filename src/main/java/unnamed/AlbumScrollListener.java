/*
 * Scroll listener for the album photo grid that keeps the cover image's opacity in step with how
 * far the grid is scrolled. The first visible row is saved on the activity each time. While row 0
 * is visible, the cover fades with the offset of the first child. Once row 0 has scrolled away,
 * the cover is fully opaque.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.EditAlbumActivity;

public class AlbumScrollListener implements AbsListView.OnScrollListener {
	final EditAlbumActivity activity;

	public AlbumScrollListener(EditAlbumActivity editAlbumActivity) {
		this.activity = editAlbumActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 快速滚动
			LogManager.d("EditAlbumActivity", "快速滚动************");
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Saved before any early return, so the field is current even when the alpha is left as it
		// is.
		activity.mVisibleItem = firstVisibleItem;
		if (firstVisibleItem == 0) {
			View childView = EditAlbumActivity.getPhotoGrid(activity).getChildAt(0);
			if (childView != null) {
				int top = childView.getTop();
				int h = Math.abs(top);
				// Past the threshold the method returns without setting an alpha, so the cover
				// keeps whatever value it had last.
				if (h > EditAlbumActivity.getScrollThreshold(activity)) {
					return;
				}
				float alpha = h / EditAlbumActivity.getScrollThreshold(activity);
				if (alpha >= 1) {
					alpha = 1;
				}
				LogManager.d("EditAlbumActivity", "alpha--->" + alpha + " h " + h);
				EditAlbumActivity.getCoverImageView(activity).setAlpha(alpha);
			}
		} else {
			// Any first row other than 0 resets the cover to fully opaque.
			EditAlbumActivity.getCoverImageView(activity).setAlpha(1.0F);
		}
	}
}
