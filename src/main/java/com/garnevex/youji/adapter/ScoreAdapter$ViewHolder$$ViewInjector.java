/*
 * Binds the five views of a score-rule row to a ScoreAdapter.ViewHolder: inject finds each
 * required id in the source and casts it into its field, and reset sets those same five fields
 * back to null.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garnevex.youji.R;

public class ScoreAdapter$ViewHolder$$ViewInjector<T extends ScoreAdapter.ViewHolder> implements Injector<T> {
  /**
   * The ViewHolder constructor reads logoImg and scoreText right after injection, so both must be
   * assigned here before it returns.
   */
  @Override public void inject(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_score_img, "field 'logo_score_img'");
    target.logoImg = finder.castView(view, R.id.logo_score_img, "field 'logo_score_img'");
    view = finder.findRequiredView(source, R.id.score_rule_money_img, "field 'score_rule_money_img'");
    target.moneyImg = finder.castView(view, R.id.score_rule_money_img, "field 'score_rule_money_img'");
    view = finder.findRequiredView(source, R.id.des_score_tv, "field 'des_score_tv'");
    target.desText = finder.castView(view, R.id.des_score_tv, "field 'des_score_tv'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'score_tv'");
    target.scoreText = finder.castView(view, R.id.score_tv, "field 'score_tv'");
    view = finder.findRequiredView(source, R.id.des_add_tv, "field 'des_add_tv'");
    target.desAddText = finder.castView(view, R.id.des_add_tv, "field 'des_add_tv'");
  }

  @Override public void reset(T target) {
    target.logoImg = null;
    target.moneyImg = null;
    target.desText = null;
    target.scoreText = null;
    target.desAddText = null;
  }
}
