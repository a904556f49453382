package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.TixianResultActivity;
import com.garnevex.youji.TixianResultActivity$$ViewInjector;

/**
 * Forwards debounced clicks to the result activity's onClick, which has to tell the views apart
 * itself.
 */
public class TixianResultClickListener extends DebouncingOnClickListener {
    final TixianResultActivity activity;
    final TixianResultActivity$$ViewInjector injector;

    public TixianResultClickListener(TixianResultActivity$$ViewInjector injector, TixianResultActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
