/*
 * Binds the two views that MyCollectionActivity marks with @InjectView when ButterKnife.inject
 * runs, and sets them back to null in reset. findRequiredView fails if an id is missing from the
 * layout, and castView checks the view type.
 */
package com.garnevex.youji;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.garnevex.youji.views.PagerSlidingTabStrip;

public class MyCollectionActivity$$ViewInjector<T extends MyCollectionActivity> implements ButterKnife.Injector<T> {


    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        target.tabStrip = (PagerSlidingTabStrip) finder.castView(finder.findRequiredView(source, R.id.pagerslidingtabstrip, "field 'pagerslidingtabstrip'"), R.id.pagerslidingtabstrip, "field 'pagerslidingtabstrip'");
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");

    }


    @Override
    public void reset(T target) {
        target.tabStrip = null;
        target.viewPager = null;
    }
}
