/*
 * Builds the cover header image once the cover bitmap has loaded. The bitmap is blurred, scaled
 * wider than the screen, and a strip one grid item high is cut out of it. A null bitmap is
 * ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garnevex.common.tools.BitmapFilters;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.EditAlbumActivity;
import com.garnevex.youji.YoujiApplication;

public class CoverBitmapCallback implements BitmapTools.IGetBitmap {
	final EditAlbumActivity activity;

	public CoverBitmapCallback(EditAlbumActivity editAlbumActivity) {
		this.activity = editAlbumActivity;
	}

	@Override
	public void onGetBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			EditAlbumActivity.setCoverBitmap(activity, bitmap);
			Bitmap tmp2 = BitmapFilters.getBlurBitmap(bitmap, 10, 10, 7);

			// Scaling to screen width plus 50 leaves 25 pixels on each side. The cut at x = 25
			// with width mScreenWidth takes the centre and trims the blurred edges.
			EditAlbumActivity.setThemeBitmap(activity, BitmapTools.zoomImgByWidth(tmp2,
					YoujiApplication.mScreenWidth + 50));

			// The strip ends 20 pixels above the bottom. For example, height 600 and item width
			// 300 give y = 280. A bitmap shorter than itemWidth + 20 is clamped to y = 0.
			int y = EditAlbumActivity.getThemeBitmap(activity).getHeight()
					- EditAlbumActivity.getItemWidth(activity) - 20;
			if (y < 0) {
				y = 0;
			}
			EditAlbumActivity.setTemplateBitmap(activity,
					BitmapTools.cutBitmap(EditAlbumActivity.getThemeBitmap(activity), 25,
							y, YoujiApplication.mScreenWidth, EditAlbumActivity.getItemWidth(activity)));

			EditAlbumActivity.getCoverImageView(activity).setImageBitmap(EditAlbumActivity.getTemplateBitmap(activity));
			LogManager.d("EditAlbumActivity", "loadBitmap--->11111111111");
		}
	}
}
