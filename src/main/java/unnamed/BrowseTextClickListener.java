/*
 * Opens text editing for one picture's title view on click, passing false as the last argument.
 * Clicks are ignored while the browser activity reports itself busy. The title view and picture
 * are fixed at construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.local.bean.PictureInfo;

public class BrowseTextClickListener implements View.OnClickListener {
	final BrowseBigImgActivity activity;
	final TextView titleView;
	final PictureInfo info;

	public BrowseTextClickListener(BrowseBigImgActivity activity, TextView titleView, PictureInfo info) {
		this.activity = activity;
		this.titleView = titleView;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (!BrowseBigImgActivity.isBusy(activity)) {
			BrowseBigImgActivity.openTextEdit(activity, titleView, info, false);
		}
	}
}
