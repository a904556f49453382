/*
 * Binds the tab strip and view pager of a GowithActivity. inject looks up each required view in
 * the given source and casts it into the target's field, and reset sets both fields back to null
 * so the target no longer holds the views.
 */
package com.garnevex.youji;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garnevex.youji.views.PagerSlidingTabStrip;

public class GowithActivity$$ViewInjector<T extends GowithActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pagerslidingtabstrip, "field 'pagerslidingtabstrip'");
    target.tabStrip = finder.castView(view, R.id.pagerslidingtabstrip, "field 'pagerslidingtabstrip'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void reset(T target) {
    target.tabStrip = null;
    target.viewPager = null;
  }
}
