/*
 * Butter Knife click listener whose doClick passes the clicked view to ImgsActivity.onClick. The
 * base class debounces clicks before doClick runs, and the injector is kept alongside the
 * activity.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.ImgsActivity;
import com.garnevex.youji.ImgsActivity$$ViewInjector;

public class ImgsClickListener extends DebouncingOnClickListener {
    final ImgsActivity$$ViewInjector injector;
    final ImgsActivity activity;

    public ImgsClickListener(ImgsActivity$$ViewInjector viewinjector, ImgsActivity imgsactivity) {
        injector = viewinjector;
        activity = imgsactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
