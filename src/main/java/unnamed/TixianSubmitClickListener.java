package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.TixianActivity;
import com.garnevex.youji.TixianActivity$$ViewInjector;

/**
 * Forwards debounced clicks to the activity's shared onClick, which has to tell the views apart
 * itself.
 */
public class TixianSubmitClickListener extends DebouncingOnClickListener {
    final TixianActivity activity;
    final TixianActivity$$ViewInjector injector;

    public TixianSubmitClickListener(TixianActivity$$ViewInjector injector, TixianActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
