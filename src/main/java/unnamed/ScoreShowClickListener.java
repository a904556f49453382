package unnamed;

import android.view.View;

import com.garnevex.youji.ScoreActivity;

public class ScoreShowClickListener implements View.OnClickListener {

    private final ScoreActivity activity;

    public ScoreShowClickListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click reloads everything through reloadAll and passes no state.
        ScoreActivity.reloadAll(activity);
    }

}
