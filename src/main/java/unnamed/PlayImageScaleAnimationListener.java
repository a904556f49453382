/*
 * Reacts to an animation ending by driving a shared PlayImageView. With type 0 it steps the view's
 * image index and shows that image in the first image view. Otherwise it starts another pair of
 * 3000 ms scale animations, unless the view's stop flag is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.widget.ImageView;

import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.views.PlayImageView;

public class PlayImageScaleAnimationListener implements AnimatorListener {

	final PlayImageView playImageView;
	final float animType;
	final ImageView firstImage;
	final ImageView secondImage;
	public PlayImageScaleAnimationListener(PlayImageView playImageView, float type, ImageView firs, ImageView second) {
		this.playImageView = playImageView;
		this.animType = type;
		this.firstImage = firs;
		this.secondImage = second;

	}


	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (animType == 0) {
			// Wraps to 0 after the last image; for example, with 3 images, index 2 goes back to 0.
			if (playImageView.mCurrentIndex + 1 < playImageView.mImgCount) {
				playImageView.mCurrentIndex++;
			}
			else {
				playImageView.mCurrentIndex = 0;
			}
			playImageView.setImg(firstImage, playImageView.mCurrentIndex);
		}
		else {
			// Without this check, every finished scale animation would start new ones.
			if (!playImageView.stopAnimation) {
				playImageView.showScaleAnimation(firstImage, secondImage, 3000, 1.0f, 1.2f);
				AnimationTools.showScaleAnimation(secondImage, 3000, 1.2f, 1.0f);
			}
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
