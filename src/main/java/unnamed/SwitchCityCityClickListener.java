package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.SwitchCityActivity;
import com.garnevex.youji.SwitchCityActivity$$ViewInjector;

/**
 * Forwards debounced clicks to the activity's shared onClick, which has to tell the views apart
 * itself.
 */
public class SwitchCityCityClickListener extends DebouncingOnClickListener {
    final SwitchCityActivity activity;
    final SwitchCityActivity$$ViewInjector injector;

    public SwitchCityCityClickListener(SwitchCityActivity$$ViewInjector injector, SwitchCityActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
