/*
 * Positions the fragment's list according to the FIRST_FRAGMENT_GUIDE setting, which is read with
 * a default of 1.
 */
package unnamed;

import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.fragment.MyYoujiFragment;

import config.MyConfig;

public class FirstGuideRunnable implements Runnable {
	final MyYoujiFragment fragment;

	public FirstGuideRunnable(MyYoujiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// A value of 1 jumps to item 1 and hides the guide (View.GONE); any other value scrolls to
		// item 0 over 1200 ms, offset by the title height.
		if (MyConfig.getNormalValue("FIRST_FRAGMENT_GUIDE", 1) == 1) {
			MyYoujiFragment.getListView(fragment).setSelection(1);
			MyYoujiFragment.getGuideView(fragment).setVisibility(8);
			return;
		}
		MyYoujiFragment.getListView(fragment).smoothScrollToPositionFromTop(0, YoujiApplication.mTitleHeight, 1200);
	}
}
