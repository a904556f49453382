/*
 * Binds the single cover image of a TravelNoteAdapter$AdViewHolder from the source view, and
 * clears it again on reset.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class TravelNoteAdapter$AdViewHolder$$ViewInjector<T extends TravelNoteAdapter$AdViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so an ad row layout without this id fails here.
    view = finder.findRequiredView(source, 2131558697, "field 'faceImg'");
    target.faceImg = finder.castView(view, 2131558697, "field 'faceImg'");
  }

  @Override public void reset(T target) {
    target.faceImg = null;
  }
}
