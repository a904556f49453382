package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.WhereActivity;
import com.garnevex.youji.WhereActivity$$ViewInjector;

/**
 * Forwards debounced clicks to the activity's shared onClick, which must tell the views apart.
 */
public class WhereSubmitClickListener extends DebouncingOnClickListener {
    final WhereActivity activity;
    final WhereActivity$$ViewInjector injector;

    public WhereSubmitClickListener(WhereActivity$$ViewInjector injector, WhereActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
