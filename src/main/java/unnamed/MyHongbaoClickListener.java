/*
 * Butter Knife debounced click listener for MyHongbaoActivity. doClick passes each click that
 * reaches it to activity.onClick with the clicked view, and the injector is kept alongside the
 * activity.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.MyHongbaoActivity;
import com.garnevex.youji.MyHongbaoActivity$$ViewInjector;

public class MyHongbaoClickListener extends DebouncingOnClickListener {
    final MyHongbaoActivity activity;
    final MyHongbaoActivity$$ViewInjector injector;

    public MyHongbaoClickListener(MyHongbaoActivity$$ViewInjector viewinjector, MyHongbaoActivity myhongbaoactivity) {
        injector = viewinjector;
        activity = myhongbaoactivity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
