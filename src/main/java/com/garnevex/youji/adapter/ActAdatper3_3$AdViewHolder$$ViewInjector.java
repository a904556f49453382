/*
 * Binds the face ImageView of the ad row holder by view id and nulls it on reset.
 */
package com.garnevex.youji.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garnevex.youji.R;

public class ActAdatper3_3$AdViewHolder$$ViewInjector<T extends ActAdatper3_3.AdViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    target.faceImg = finder.castView(finder.findRequiredView(source, R.id.face, "field 'faceImg'"), R.id.face, "field 'faceImg'");
  }

  @Override public void reset(T target) {
    target.faceImg = null;
  }
}
