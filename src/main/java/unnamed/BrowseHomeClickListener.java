/*
 * Opens the home activity from the big-image browser with an explicit intent. The browser activity
 * starts it, so no new-task flag is needed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garnevex.youji.BrowseBigImgActivity;
import com.garnevex.youji.HomeActivity;

public class BrowseHomeClickListener implements View.OnClickListener {
	final BrowseBigImgActivity activity;

	public BrowseHomeClickListener(BrowseBigImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
		activity.startActivity(intent);
	}
}
