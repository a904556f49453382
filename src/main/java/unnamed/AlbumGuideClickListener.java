/*
 * Dismisses the album's guide overlay over two clicks. While the guide view is visible, a click
 * zeroes the circle hole's radius, fades the guide, label and close views out over 300 ms, and
 * fades the reveal and footer views in. The guide text color is reapplied at the same time. Once
 * the guide view is hidden, the next click saves the guide as seen in config and fades the whole
 * guide layout out.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.AlbumActivity;
import com.garnevex.youji.animation.AnimationTools;

import config.MyConfig;

public class AlbumGuideClickListener implements View.OnClickListener {
	final AlbumActivity activity;
	final View footerView;
	final View revealView;
	final View guideView;
	final View labelView;
	final View closeView;

	public AlbumGuideClickListener(AlbumActivity activity, View guideView,
			View labelView, View closeView, View revealView, View footerView) {
		this.activity = activity;

		this.guideView = guideView;
		this.labelView = labelView;
		this.closeView = closeView;
		this.revealView = revealView;
		this.footerView = footerView;
	}

	@Override
	public void onClick(View v) {
		if (guideView.getVisibility() == View.VISIBLE) {
			AlbumActivity.getCircleHoleView(activity).setRadius(0, 0, 0);
			AnimationTools.showAlphaAnimation(guideView, 300, 1.0f, 0.0f);
			AnimationTools.showAlphaAnimation(labelView, 300, 1.0f, 0.0f);
			AnimationTools.showAlphaAnimation(closeView, 300, 1.0f, 0.0f);
			AnimationTools.showAlphaAnimation(revealView, 300, 0.0f, 1.0f);

			AlbumActivity.applyGuideTextColor(activity, AlbumActivity.getGuideTextView(activity));
			AnimationTools.showAlphaAnimation(footerView, 300, 0.0f, 1.0f);
		} else {
			MyConfig.setNormalValue("ALBUMACTIVITY_GUIDE", 0);
			AnimationTools.showAlphaAnimation(AlbumActivity.getGuideLayout(activity), 300, 1.0f, 0.0f);
		}
	}
}
