/*
 * Looks up seven required views in a row view and casts each one into the regular row holder's
 * field, covering the club logo and name, the big image, the title, price, time and types
 * container. The reset method nulls the same seven fields. The row layout must contain every id,
 * or injection fails on the first missing one.
 */
package com.garnevex.youji.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garnevex.youji.R;

public class ActAdatper3_3$ViewHolder$$ViewInjector<T extends ActAdatper3_3.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    target.clubLogoIv = finder.castView(finder.findRequiredView(source, R.id.club_logo_iv, "field 'club_logo_iv'"), R.id.club_logo_iv, "field 'club_logo_iv'");
    target.clubNameTv = finder.castView(finder.findRequiredView(source, R.id.club_name_tv, "field 'club_name_tv'"), R.id.club_name_tv, "field 'club_name_tv'");
    target.actBigImg = finder.castView(finder.findRequiredView(source, R.id.act_big_image, "field 'actBigImg'"), R.id.act_big_image, "field 'actBigImg'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'"), R.id.title_tv, "field 'title_tv'");
    target.priceTv = finder.castView(finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'"), R.id.price_tv, "field 'price_tv'");
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'"), R.id.time_tv, "field 'time_tv'");
    // The container is cast to the field's LinearLayout type, which the adapter relies on when it
    // sets the margins of the tag views it adds.
    target.typesLayout = finder.castView(finder.findRequiredView(source, R.id.types_layout, "field 'types_layout'"), R.id.types_layout, "field 'types_layout'");
  }

  @Override public void reset(T target) {
    target.clubLogoIv = null;
    target.clubNameTv = null;
    target.actBigImg = null;
    target.titleTv = null;
    target.priceTv = null;
    target.timeTv = null;
    target.typesLayout = null;
  }
}
