/*
 * Looks up each view that the regular activity row holder needs inside a row view and stores it in
 * the holder's matching field. Views held as specific widget types go through castView, and views
 * held as plain View go through findRequiredView alone. The reset method nulls the same fields so
 * the holder stops referencing the row's views. The quoted strings name the field and only label a
 * failure.
 */
package com.garnevex.youji.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garnevex.youji.R;

public class ActAdatper$ViewHolder$$ViewInjector<T extends ActAdatper.ViewHolder> implements Injector<T> {
  /**
   * Every lookup uses findRequiredView, so the row layout must contain all fourteen ids, or
   * injection fails on the first one that is missing.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    target.actBigImg = finder.castView(finder.findRequiredView(source, R.id.act_big_image, "field 'actBigImg'"), R.id.act_big_image, "field 'actBigImg'");
    target.actFlagImg = finder.castView(finder.findRequiredView(source, R.id.act_flag_image, "field 'actFalgImg'"), R.id.act_flag_image, "field 'actFalgImg'");
    target.actPriceTv = finder.castView(finder.findRequiredView(source, R.id.act_price, "field 'actPriceTv'"), R.id.act_price, "field 'actPriceTv'");
    target.actTitleTv = finder.castView(finder.findRequiredView(source, R.id.act_title, "field 'actTitleTv'"), R.id.act_title, "field 'actTitleTv'");
    target.actShowTipTv = finder.castView(finder.findRequiredView(source, R.id.act_show_tip, "field 'actShowTipTv'"), R.id.act_show_tip, "field 'actShowTipTv'");
    target.actShowTimeTv = finder.castView(finder.findRequiredView(source, R.id.act_show_time, "field 'actShowTimeTv'"), R.id.act_show_time, "field 'actShowTimeTv'");
    target.actFlagTv = finder.castView(finder.findRequiredView(source, R.id.act_flag_tv, "field 'act_flag_tv'"), R.id.act_flag_tv, "field 'act_flag_tv'");
    target.actConfirmCountTv = finder.castView(finder.findRequiredView(source, R.id.act_confrim_count_tv, "field 'act_confrim_count_tv'"), R.id.act_confrim_count_tv, "field 'act_confrim_count_tv'");
    // The tipsLayout, privceLayout and tipsLayout2 fields are declared as plain View, so no cast
    // is needed and any view type with these ids is accepted.
    target.tipsLayout = finder.findRequiredView(source, R.id.tips_layout, "field 'tipsLayout'");
    target.privceLayout = finder.findRequiredView(source, R.id.privce_layout, "field 'privce_layout'");
    target.tipsLayout2 = finder.findRequiredView(source, R.id.tips_layout2, "field 'tips_layout2'");
    target.actLijian = finder.castView(finder.findRequiredView(source, R.id.act_lijian, "field 'act_lijian'"), R.id.act_lijian, "field 'act_lijian'");
    target.actHongbao = finder.castView(finder.findRequiredView(source, R.id.act_hongbao, "field 'act_hongbao'"), R.id.act_hongbao, "field 'act_hongbao'");
    target.actConfirmCountTv2 = finder.castView(finder.findRequiredView(source, R.id.act_confrim_count_tv2, "field 'act_confrim_count_tv2'"), R.id.act_confrim_count_tv2, "field 'act_confrim_count_tv2'");
  }

  /**
   * Nulls every field set by inject, in the same order, so a holder left after reset keeps no
   * views alive.
   */
  @Override public void reset(T target) {
    target.actBigImg = null;
    target.actFlagImg = null;
    target.actPriceTv = null;
    target.actTitleTv = null;
    target.actShowTipTv = null;
    target.actShowTimeTv = null;
    target.actFlagTv = null;
    target.actConfirmCountTv = null;
    target.tipsLayout = null;
    target.privceLayout = null;
    target.tipsLayout2 = null;
    target.actLijian = null;
    target.actHongbao = null;
    target.actConfirmCountTv2 = null;
  }
}
