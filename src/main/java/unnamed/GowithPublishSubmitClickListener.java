/*
 * Sends debounced clicks from one bound view to PublishGowithActivity.onClick;
 * DebouncingOnClickListener ignores a second click that lands while the first is still being
 * handled.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.PublishGowithActivity;
import com.garnevex.youji.PublishGowithActivity$$ViewInjector;

public class GowithPublishSubmitClickListener extends DebouncingOnClickListener {

    final PublishGowithActivity$$ViewInjector injector;

    /**
     * The activity whose onClick gets the clicked view for each click that passes debouncing.
     */
    final PublishGowithActivity activity;

    public GowithPublishSubmitClickListener(PublishGowithActivity$$ViewInjector injector,
            PublishGowithActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}
