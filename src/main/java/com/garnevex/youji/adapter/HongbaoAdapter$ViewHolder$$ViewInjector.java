/*
 * Fills and clears the view fields of a HongbaoAdapter$ViewHolder for ButterKnife. inject looks up
 * each required view by id in the source and casts it to the field's type; reset sets every field
 * back to null.
 */
package com.garnevex.youji.adapter;

import android.view.View;

import com.garnevex.youji.R;

import butterknife.ButterKnife;

public class HongbaoAdapter$ViewHolder$$ViewInjector<T extends HongbaoAdapter$ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent, and the quoted field name goes into the
        // error message.
        target.timeText = finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'"), R.id.time_tv, "field 'time_tv'");
        target.nameText = finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
        target.moneyText = finder.castView((View) finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'"), R.id.money_tv, "field 'money_tv'");
        target.hongbaoImage = finder.castView((View) finder.findRequiredView(source, R.id.hongbao_iv, "field 'hongbao_iv'"), R.id.hongbao_iv, "field 'hongbao_iv'");
        // spaceLayout is a plain View, so no cast is needed.
        target.spaceLayout = (View) finder.findRequiredView(source, R.id.space_layout, "field 'space_layout'");
    }

    @Override
    public void reset(T target) {
        target.timeText = null;
        target.nameText = null;
        target.moneyText = null;
        target.hongbaoImage = null;
        target.spaceLayout = null;
    }
}
