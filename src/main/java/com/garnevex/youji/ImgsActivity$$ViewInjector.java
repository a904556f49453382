/*
 * Binds an ImgsActivity's pager and title view by id, and wires the back image to an
 * ImgsClickListener created with this injector and the target. reset clears only the two view
 * fields; the click listener stays on the back view.
 */
package com.garnevex.youji;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import unnamed.ImgsClickListener;

/**
 * Knife Activity listener(ButterKnife) 将view与成员变量绑定
 */
public class ImgsActivity$$ViewInjector<T extends ImgsActivity> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'"), R.id.title_tv, "field 'title_tv'");
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view.setOnClickListener(new ImgsClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.titleTv = null;
  }
}
