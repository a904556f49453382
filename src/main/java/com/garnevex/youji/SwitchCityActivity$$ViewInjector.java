/*
 * Binds SwitchCityActivity's three TextView fields by id and attaches click listeners to the three
 * layouts that the activity's onClick handles. findRequiredView throws when a view is missing, and
 * the quoted string names the field or method in that error. reset clears only the field
 * references and leaves the listeners on the views.
 */
package com.garnevex.youji;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import unnamed.SwitchCityRelocateClickListener;
import unnamed.SwitchCityProvinceClickListener;
import unnamed.SwitchCityCityClickListener;

public class SwitchCityActivity$$ViewInjector<T extends SwitchCityActivity> implements Injector<T> {

  /**
   * ButterKnife.inject(this) passes the activity as both target and source.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.selected_province, "field 'selectedProvince'");
    target.selectedProvince = finder.castView(view, R.id.selected_province, "field 'selectedProvince'");
    view = finder.findRequiredView(source, R.id.selected_city, "field 'selectedCity'");
    target.selectedCity = finder.castView(view, R.id.selected_city, "field 'selectedCity'");
    // The local view variable is reused for each lookup, and each listener receives this injector
    // and the target.
    view = finder.findRequiredView(source, R.id.re_location_layout, "method 'onClick'");
    view.setOnClickListener(
      new SwitchCityRelocateClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.select_province_layout, "method 'onClick'");
    view.setOnClickListener(
      new SwitchCityProvinceClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.select_city_layout, "method 'onClick'");
    view.setOnClickListener(
      new SwitchCityCityClickListener(this, target)
    );
  }

  @Override public void reset(T target) {
    target.locationTv = null;
    target.selectedProvince = null;
    target.selectedCity = null;
  }
}
