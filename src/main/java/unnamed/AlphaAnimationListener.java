/*
 * Reacts to the end of a cross-fade in a PlayImageView. It works out the image before
 * mCurrentIndex, hides the whole view once that is the last image, and otherwise reports the
 * selected index and starts the next pair of fades unless stopAnimation is set.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;

import com.garnevex.youji.views.PlayImageView;

public class AlphaAnimationListener implements AnimationListener{

	final PlayImageView playImageView;
	final ImageView firstImage;
	final ImageView secondImage;
	public AlphaAnimationListener(PlayImageView arg0, ImageView arg1, ImageView arg2) {
		playImageView = arg0;
		firstImage = arg1;
		secondImage = arg2;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Steps back one place with wrap-around: with mImgCount 5, current 3 gives 2 and current 0
		// gives 4.
		int index = (playImageView.mCurrentIndex == 0) ? playImageView.mImgCount - 1 : playImageView.mCurrentIndex - 1;
		// True when mCurrentIndex is 0 or equals mImgCount. The view is hidden and no further fade
		// is queued, so the chain ends here.
		if (index == playImageView.mImgCount - 1) {
			playImageView.setVisibility(View.GONE);
		}
		else {
			if (playImageView.mOnSelectListener != null) {
				// Caps the reported index at mImgCount - 1 when mCurrentIndex has run past the
				// count.
				int selected = (playImageView.mCurrentIndex > playImageView.mImgCount) ? playImageView.mImgCount - 1 : playImageView.mCurrentIndex;
				playImageView.mOnSelectListener.onSelect(selected);
			}
			if (!playImageView.stopAnimation) {
				// The two calls swap roles over 1000 ms each: firstImage goes from 1.0 to 0.0
				// alpha while secondImage goes from 0.0 to 1.0.
				playImageView.showAlphaAnimation(firstImage, secondImage, 1000, 1.0f, 0.0f);
				playImageView.showAlphaAnimation(secondImage, firstImage, 1000, 0.0f, 1.0f);
			}
		}

	}

}
