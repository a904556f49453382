/*
 * Generated binder that ButterKnife.inject uses to wire WhereActivity. inject looks up each
 * required view in the source, casts four of them into the activity's fields, and attaches three
 * click listeners built from this injector and the target. reset nulls those four fields again so
 * the activity stops holding its views.
 */
package com.garnevex.youji;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import unnamed.WhereProvinceClickListener;
import unnamed.WhereCityClickListener;
import unnamed.WhereSubmitClickListener;

public class WhereActivity$$ViewInjector<T extends WhereActivity> implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the given description in its message, when the id is absent, so
    // every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131558535, "field 'selected_province'");
    target.selectedProvince = finder.castView(view, 2131558535, "field 'selected_province'");
    view = finder.findRequiredView(source, 2131558537, "field 'selected_city'");
    target.selectedCity = finder.castView(view, 2131558537, "field 'selected_city'");
    view = finder.findRequiredView(source, 2131558539, "field 'where_et'");
    target.whereEditText = finder.castView(view, 2131558539, "field 'where_et'");
    view = finder.findRequiredView(source, 2131558538, "field 'where_layout'");
    target.whereLayout = view;
    view = finder.findRequiredView(source, 2131558534, "method 'onClick'");
    view.setOnClickListener(
      new WhereProvinceClickListener(this, target)
    );
    view = finder.findRequiredView(source, 2131558536, "method 'onClick'");
    view.setOnClickListener(
      new WhereCityClickListener(this, target)
    );
    view = finder.findRequiredView(source, 2131559082, "method 'onClick'");
    view.setOnClickListener(
      new WhereSubmitClickListener(this, target)
    );
  }

  @Override public void reset(T target) {
    target.selectedProvince = null;
    target.selectedCity = null;
    target.whereEditText = null;
    target.whereLayout = null;
  }
}
