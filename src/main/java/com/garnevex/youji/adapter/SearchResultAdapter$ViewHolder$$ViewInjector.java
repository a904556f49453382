/*
 * Binds the face image and the small and big title views of a search-result row to a
 * SearchResultAdapter.ViewHolder; inject finds and casts each required id, and reset nulls the
 * same three fields.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garnevex.youji.R;

public class SearchResultAdapter$ViewHolder$$ViewInjector<T extends SearchResultAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain face_img, title_tv_small and
    // title_tv_big.
    view = finder.findRequiredView(source, R.id.face_img, "field 'face_img'");
    target.faceImg = finder.castView(view, R.id.face_img, "field 'face_img'");
    view = finder.findRequiredView(source, R.id.title_tv_small, "field 'title_tv_small'");
    target.titleSmallText = finder.castView(view, R.id.title_tv_small, "field 'title_tv_small'");
    view = finder.findRequiredView(source, R.id.title_tv_big, "field 'title_tv_big'");
    target.titleBigText = finder.castView(view, R.id.title_tv_big, "field 'title_tv_big'");
  }

  @Override public void reset(T target) {
    target.faceImg = null;
    target.titleSmallText = null;
    target.titleBigText = null;
  }
}
