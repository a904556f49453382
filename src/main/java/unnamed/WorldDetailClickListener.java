package unnamed;

import android.view.View;

import com.garnevex.youji.WorldDetailActivity;

/**
 * Any click on the attached view triggers the activity's reload.
 */
public class WorldDetailClickListener implements View.OnClickListener {
    final WorldDetailActivity activity;
    public WorldDetailClickListener(WorldDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        WorldDetailActivity.reload(activity);
    }
}
