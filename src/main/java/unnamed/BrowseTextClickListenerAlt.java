/*
 * Binds a title view and its picture at construction. On click it calls openTextEdit with false,
 * but only when the browser activity is not busy. A click while busy has no effect.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.local.bean.PictureInfo;

public class BrowseTextClickListenerAlt implements View.OnClickListener {
	final BrowseBigImgActivity activity;
	final TextView titleView;
	final PictureInfo info;

	public BrowseTextClickListenerAlt(BrowseBigImgActivity activity, TextView titleView, PictureInfo info) {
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
