package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.garnevex.youji.R;
import com.garnevex.youji.SelectThemeActivity;

/**
 * Places the guide's highlight box over the fourth child of the theme grid. Until that child has a
 * height, the runnable reposts the activity's guide runnable every 50 ms. The activity's handler
 * and guide runnable supply this retry.
 */
public class ThemeLayoutRunnable implements Runnable {

    final SelectThemeActivity activity;

    public ThemeLayoutRunnable(SelectThemeActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        try {
            int gridTop;
            View holderView;
            // Index 3 is the fourth child. If the grid has fewer children, getChildAt returns
            // null, and the resulting exception also leads to the retry below.
            int height = SelectThemeActivity.getThemeGrid(this.activity).getChildAt(3).getHeight();
            int width = SelectThemeActivity.getThemeGrid(this.activity).getChildAt(3).getWidth();
            if(height > 0) {
                View highlightView = SelectThemeActivity.getGuideView(this.activity).findViewById(R.id.highlight_rl);
                holderView = SelectThemeActivity.getGuideView(this.activity).findViewById(R.id.holder_view);
                int[] location = new int[2];
                SelectThemeActivity.getThemeGrid(this.activity).getChildAt(3).getLocationInWindow(location);
                gridTop = location[1];
                holderView.getLocationInWindow(location);
                // Both positions are window coordinates, so their difference is the offset inside
                // the guide. For example, a child at y=620 and a holder at y=200 give a top margin
                // of 420.
                int topMargin = gridTop - location[1];
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)highlightView.getLayoutParams();
                layoutParams.topMargin = topMargin;
                layoutParams.width = width;
                // The height is set to the child's width, so the highlight is always square.
                layoutParams.height = width;
                highlightView.setLayoutParams(((ViewGroup.LayoutParams)layoutParams));
                highlightView.invalidate();
                // The return skips the retry once the highlight has been placed.
                return;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // grid not laid out yet, try again shortly
        SelectThemeActivity.getHandler(this.activity).postDelayed(SelectThemeActivity.getGuideRunnable(this.activity), 50L);
    }

}
