/*
 * Hides the play view on any touch and returns false, so the event is not consumed and the view's
 * own touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ArticleHideImageTouchListener implements View.OnTouchListener {
	final ArticleDataListener outer;

	ArticleHideImageTouchListener(ArticleDataListener outer) {
		this.outer = outer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		outer.activity.playView.setVisibility(View.GONE);
		return false;
	}
}
