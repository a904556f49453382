/*
 * Click listener that dismisses the exchange dialog ScoreActivity holds, reading it at click time
 * rather than storing it.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.ScoreActivity;

public class ScoreDialogCloseClickListener implements View.OnClickListener {

    private final ScoreActivity activity;

    public ScoreDialogCloseClickListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ScoreActivity.getExchangeDialog(activity).dismiss();
    }

}
