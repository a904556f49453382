/*
 * Binds three image views of a HomeActivity by id. inject finds each required view in source,
 * casts it to ImageView and stores it in the matching public field. reset sets the same three
 * fields back to null. The description strings name each field, so a missing or wrongly typed view
 * is reported under that field's name.
 */
package com.garnevex.youji;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Knife Activity listener(ButterKnife) 将view与成员变量绑定
 */
public class HomeActivity$$ViewInjector<T extends HomeActivity> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    target.right_img2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_img2, "field 'right_img2'"), R.id.right_img2, "field 'right_img2'");
    target.novice_guide_alert_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.novice_guide_alert_iv, "field 'novice_guide_alert_iv'"), R.id.novice_guide_alert_iv, "field 'novice_guide_alert_iv'");
    target.youji_light_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.youji_light_iv, "field 'youji_light_iv'"), R.id.youji_light_iv, "field 'youji_light_iv'");
  }

  @Override public void reset(T target) {
    target.right_img2 = null;
    target.novice_guide_alert_iv = null;
    target.youji_light_iv = null;
  }
}
