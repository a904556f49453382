/*
 * Dismisses ScoreActivity's current exchange dialog on click; the dialog is looked up when
 * clicked, so the one stored most recently closes.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.ScoreActivity;

public class ScoreDismissClickListener implements View.OnClickListener {

    private final ScoreActivity activity;

    public ScoreDismissClickListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ScoreActivity.getExchangeDialog(activity).dismiss();
    }

}
