/*
 * Binds the four views of a goods row into a GoodsAdapter$ViewHolder for ButterKnife. inject looks
 * up each id in source and casts it to the field's type, and reset clears the fields again.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.youji.R;

import butterknife.ButterKnife;

/**
 * {@link GoodsAdapter$ViewHolder} 的视图注入
 */
public class GoodsAdapter$ViewHolder$$ViewInjector<T extends GoodsAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the row
    // layout, so all four views must exist.
    view = (View) finder.findRequiredView(source, R.id.aword_img, "field 'aword_img'");
    target.awordImg = (ImageView) finder.castView(view, R.id.aword_img, "field 'aword_img'");
    view = (View) finder.findRequiredView(source, R.id.good_price_tv, "field 'good_price_tv'");
    target.goodPriceTv = (TextView) finder.castView(view, R.id.good_price_tv, "field 'good_price_tv'");
    view = (View) finder.findRequiredView(source, R.id.good_name_tv, "field 'good_name_tv'");
    target.goodNameTv = (TextView) finder.castView(view, R.id.good_name_tv, "field 'good_name_tv'");
    view = (View) finder.findRequiredView(source, R.id.good_exchange_tv, "field 'good_exchange_tv'");
    target.goodExchangeTv = (TextView) finder.castView(view, R.id.good_exchange_tv, "field 'good_exchange_tv'");
  }

  @Override
  public void reset(T target) {

    // Drops every view reference so the holder no longer keeps the row's views.
    target.awordImg = null;
    target.goodPriceTv = null;
    target.goodNameTv = null;
    target.goodExchangeTv = null;
  }
}
