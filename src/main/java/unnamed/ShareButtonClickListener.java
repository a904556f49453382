/*
 * Toggles a fan of four share icons around the share button. Each click measures the centre of the
 * button background and of every icon, then animates each icon between its own place and that
 * centre over 300 ms, fading it in or out. isExpansion records the last direction, so clicks
 * alternate between closing and opening.
 */
package unnamed;

import android.view.View;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.views.PhotosImgView;

public class ShareButtonClickListener implements View.OnClickListener {
	final PhotosImgView photosView;

	public ShareButtonClickListener(PhotosImgView photosView) {
		this.photosView = photosView;
	}

	@Override
	public void onClick(View v) {
		LogManager.d("PhotosImgView", "mOnClickListener----------------");
		// The centre x is right minus half the width, and the centre y is top plus half the
		// height. Example: right 400 and width 100 give x 350. These values are relative to each
		// view's parent, so the offsets hold only when all five views share one parent.
		int share_bg_x = photosView.share_btn_bg_img.getRight() - photosView.share_btn_bg_img.getWidth() / 2;
		int share_bg_y = photosView.share_btn_bg_img.getTop() + photosView.share_btn_bg_img.getHeight() / 2;

		// Each offset runs from an icon's centre to the button centre. Example: a button centre x
		// of 350 and an icon centre x of 150 give 200.
		int weixin_translationx = share_bg_x - (photosView.weixin_footer_img.getRight() - photosView.weixin_footer_img.getWidth() / 2);
		int weixin_translationy = share_bg_y - (photosView.weixin_footer_img.getTop() + photosView.weixin_footer_img.getHeight() / 2);

		int frends_translationx = share_bg_x - (photosView.frends_footer_img.getRight() - photosView.frends_footer_img.getWidth() / 2);
		int frends_translationy = share_bg_y - (photosView.frends_footer_img.getTop() + photosView.frends_footer_img.getHeight() / 2);

		int qq_translationx = share_bg_x - (photosView.qq_footer_img.getRight() - photosView.qq_footer_img.getWidth() / 2);
		int qq_translationy = share_bg_y - (photosView.qq_footer_img.getTop() + photosView.qq_footer_img.getHeight() / 2);

		int zone_translationx = share_bg_x - (photosView.zone_footer_img.getRight() - photosView.zone_footer_img.getWidth() / 2);
		int zone_translationy = share_bg_y - (photosView.zone_footer_img.getTop() + photosView.zone_footer_img.getHeight() / 2);
		// When expanded, the icons are passed zero to their offsets and alpha values 1 then 0; the
		// else branch passes the same values in reverse order, and the flag is flipped afterwards.
		if (photosView.isExpansion) {
			AnimationTools.showAlphaTranslation(photosView.weixin_footer_img, 300, 0, weixin_translationx, 0, weixin_translationy, 1, 0);
			AnimationTools.showAlphaTranslation(photosView.frends_footer_img, 300, 0, frends_translationx, 0, frends_translationy, 1, 0);
			AnimationTools.showAlphaTranslation(photosView.qq_footer_img, 300, 0, qq_translationx, 0, qq_translationy, 1, 0);
			AnimationTools.showAlphaTranslation(photosView.zone_footer_img, 300, 0, zone_translationx, 0, zone_translationy, 1, 0);
			photosView.isExpansion = false;
		} else {
			AnimationTools.showAlphaTranslation(photosView.weixin_footer_img, 300, weixin_translationx, 0, weixin_translationy, 0, 0, 1);
			AnimationTools.showAlphaTranslation(photosView.frends_footer_img, 300, frends_translationx, 0, frends_translationy, 0, 0, 1);
			AnimationTools.showAlphaTranslation(photosView.qq_footer_img, 300, qq_translationx, 0, qq_translationy, 0, 0, 1);
			AnimationTools.showAlphaTranslation(photosView.zone_footer_img, 300, zone_translationx, 0, zone_translationy, 0, 0, 1);
			photosView.isExpansion = true;
		}
	}
}
