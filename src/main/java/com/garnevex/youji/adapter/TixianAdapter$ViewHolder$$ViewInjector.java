/*
 * Binds and unbinds the three views of a TixianAdapter$ViewHolder. inject looks up each view in
 * the source by resource id and stores it in the holder's field, and reset clears the same fields.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class TixianAdapter$ViewHolder$$ViewInjector<T extends TixianAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and its message names the field. castView then
    // narrows the view to the field's declared type.
    view = finder.findRequiredView(source, 2131558449, "field 'title_tv'");
    target.titleTv = finder.castView(view, 2131558449, "field 'title_tv'");
    view = finder.findRequiredView(source, 2131558648, "field 'money_tv'");
    target.moneyTv = finder.castView(view, 2131558648, "field 'money_tv'");
    view = finder.findRequiredView(source, 2131558895, "field 'space_layout'");
    // spaceLayout is a plain View field, so it is stored without a cast.
    target.spaceLayout = view;
  }

  @Override public void reset(T target) {
    target.titleTv = null;
    target.moneyTv = null;
    target.spaceLayout = null;
  }
}
