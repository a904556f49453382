/*
 * Writes 0 under the edit-album guide key in MyConfig, then fades the guide view out over 300 ms.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.EditAlbumActivity;
import com.garnevex.youji.animation.AnimationTools;

import config.MyConfig;

/**
 * 点击时隐藏引导
 */
public class GuideDismissClickListener implements View.OnClickListener {
	final View view;
	final EditAlbumActivity activity;

	public GuideDismissClickListener(EditAlbumActivity ateAlbumActivity,
			View guide) {
		this.activity = ateAlbumActivity;
		this.view = guide;
	}

	@Override
	public void onClick(View v) {
		MyConfig.setNormalValue("EDIT_ALBUM_FRAGMENT_GUIDE", 0);
		// Only the alpha is animated. Whether the view also stops taking touches depends on
		// AnimationTools.
		AnimationTools.showAlphaAnimation(view, 300L, 1.0F, 0.0F);
	}
}
