/*
 * Binds MyYoujiActivity's tabStrip and viewPager to their views in the given source, and sets both
 * back to null on reset.
 */
package com.garnevex.youji;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MyYoujiActivity$$ViewInjector<T extends com.garnevex.youji.MyYoujiActivity> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the view is absent; the quoted text names the field in that
        // failure's message.
        view = finder.findRequiredView(source, 2131558573, "field 'pagerslidingtabstrip'");
        target.tabStrip = finder.castView(view, 2131558573, "field 'pagerslidingtabstrip'");
        view = finder.findRequiredView(source, 2131558556, "field 'viewpager'");
        target.viewPager = finder.castView(view, 2131558556, "field 'viewpager'");
    }

    @Override public void reset(T target) {
        target.tabStrip = null;
        target.viewPager = null;
    }
}
