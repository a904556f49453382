/*
 * Debounced click handler that RegisterActivity's ButterKnife view injector wires to one view.
 * DebouncingOnClickListener calls doClick, which passes the view unchanged to
 * RegisterActivity.onClick, and that method decides by view what happens.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.RegisterActivity;
import com.garnevex.youji.RegisterActivity$$ViewInjector;

public class RegisterFirstClickListener extends DebouncingOnClickListener {

    private final RegisterActivity$$ViewInjector injector;
    private final RegisterActivity activity;

    public RegisterFirstClickListener(
            RegisterActivity$$ViewInjector registerActivity$$ViewInjector, RegisterActivity target) {
        this.injector = registerActivity$$ViewInjector;
        this.activity = target;
    }
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}
