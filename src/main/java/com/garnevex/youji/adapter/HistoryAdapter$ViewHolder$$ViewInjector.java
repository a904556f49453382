/*
 * Binds and unbinds the single history text view of a HistoryAdapter$ViewHolder through the
 * ButterKnife finder. inject requires the view to be present, and reset sets the field back to
 * null.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class HistoryAdapter$ViewHolder$$ViewInjector<T extends HistoryAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558893, "field 'history_tv'");
    target.historyTv = finder.castView(view, 2131558893, "field 'history_tv'");
  }

  @Override public void reset(T target) {
    target.historyTv = null;
  }
}
