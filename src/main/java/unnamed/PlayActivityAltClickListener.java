/*
 * Forwards a debounced click, with its view, to PlayActivity.onClick; PlayActivityClickListener
 * makes the same call, and repeat clicks arriving too soon are dropped.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.PlayActivity;
import com.garnevex.youji.PlayActivity$$ViewInjector;

public class PlayActivityAltClickListener extends DebouncingOnClickListener {

    final PlayActivity$$ViewInjector injector;

    /**
     * The activity that receives each click that passes debouncing.
     */
    final PlayActivity activity;

    public PlayActivityAltClickListener(PlayActivity$$ViewInjector injector,
            PlayActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}
