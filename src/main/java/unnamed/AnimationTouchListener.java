/*
 * Closes the share panel when the user touches the view this listener is attached to. On each
 * touch-down it slides the panel down and fades its mask out, both over 300. It returns false so
 * the touched view still handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garnevex.youji.animation.AnimationTools;
import com.garnevex.youji.fragment.MyYoujiFragment2_6;

public class AnimationTouchListener implements View.OnTouchListener {
	final MyYoujiFragment2_6 fragment;

	public AnimationTouchListener(MyYoujiFragment2_6 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Runs from offset 0 to the panel's bottom. TravelPostDataListener opens the panel
			// with the reverse, bottom to 0 and alpha 0 to 1.
			AnimationTools.showAnimation(MyYoujiFragment2_6.getSharePanel(fragment), 300, 0, MyYoujiFragment2_6.getSharePanel(fragment).getBottom());
			AnimationTools.showAlphaAnimation(MyYoujiFragment2_6.getShareMask(fragment), 300, 1f, 0f);
		}
		return false;
	}
	
}
