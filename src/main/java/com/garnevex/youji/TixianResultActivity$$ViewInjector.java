/*
 * Looks up the result screen's three text views and its confirm view on a view source. It assigns
 * the text views to a TixianResultActivity and attaches a listener to the confirm view, while
 * reset nulls only the three view fields.
 */
package com.garnevex.youji;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import unnamed.TixianResultClickListener;

/**
 * A class to inject views and listeners for
 * com.garnevex.youji.TixianResultActivity
 */
public class TixianResultActivity$$ViewInjector<T extends com.garnevex.youji.TixianResultActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView makes a missing id fail during inject, and the description string names
		// the field in that failure.
		view = finder.findRequiredView(source, R.id.wechat_id_tv, "field 'wechat_id_tv'");
		target.wechatIdTv = finder.castView(view, R.id.wechat_id_tv, "field 'wechat_id_tv'");
		view = finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
		target.moneyTv = finder.castView(view, R.id.money_tv, "field 'money_tv'");
		view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
		target.timeTv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
		view = finder.findRequiredView(source, R.id.sure_tv, "method 'onClick'");
		view.setOnClickListener(new TixianResultClickListener(this, target));
	}

	@Override public void reset(T target) {
		target.wechatIdTv = null;
		target.moneyTv = null;
		target.timeTv = null;
	}
}
