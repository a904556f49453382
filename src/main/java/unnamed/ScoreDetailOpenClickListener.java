/*
 * On click, starts the activity described by the Intent that ScoreDetailActivity.getNextIntent
 * builds for this ScoreDetailActivity.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.ScoreDetailActivity;

public class ScoreDetailOpenClickListener implements View.OnClickListener {

    private final ScoreDetailActivity activity;

    public ScoreDetailOpenClickListener(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(ScoreDetailActivity.getNextIntent(activity));
    }

}
