/*
 * Click handler that opens the GuideTools dialog for the entry of GuideTools.activityGuides at the
 * index that GuideTools.getNextIndex returns.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.tools.GuideTools;

public class GuideDialogClickListener implements View.OnClickListener {
    final HomeActivity activity;

    public GuideDialogClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GuideTools.showDialog(activity, GuideTools.activityGuides.get(GuideTools.getNextIndex()));
    }
}
