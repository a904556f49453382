/*
 * Click handler that starts SelectPhotoActivity with argument 1 from the home activity and then
 * calls HomeActivity.replayGuide on it.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.HomeActivity;
import com.garnevex.youji.SelectPhotoActivity;

public class SelectPhotoClickListener implements View.OnClickListener {
    final HomeActivity activity;

    public SelectPhotoClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectPhotoActivity.start(activity, 1);
        HomeActivity.replayGuide(activity);
    }
}
