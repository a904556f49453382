/*
 * Binds the withdrawal screen's three input fields and four clickable views from a view source
 * onto a TixianActivity, and clears the field references again on reset. Each lookup goes through
 * findRequiredView, so a layout that lacks any of the seven ids fails inside inject rather than
 * later, when the activity first touches a null field.
 */
package com.garnevex.youji;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import unnamed.TixianSubmitClickListener;
import unnamed.TixianClearWechatIdClickListener;
import unnamed.TixianClearMoneyClickListener;
import unnamed.TixianClearPhoneClickListener;

/**
 * A class to inject views and listeners for
 * com.garnevex.youji.TixianActivity
 */
public class TixianActivity$$ViewInjector<T extends com.garnevex.youji.TixianActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.wechat_id_et, "field 'wechat_id_et'");
		target.wechatIdEt = finder.castView(view, R.id.wechat_id_et, "field 'wechat_id_et'");
		view = finder.findRequiredView(source, R.id.money_et, "field 'money_et'");
		target.moneyEt = finder.castView(view, R.id.money_et, "field 'money_et'");
		view = finder.findRequiredView(source, R.id.phone_et, "field 'phone_et'");
		target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phone_et'");
		view = finder.findRequiredView(source, R.id.sure_tv, "method 'onClick'");
		// Each clickable view gets its own listener instance, built from this injector and the
		// target activity.
		view.setOnClickListener(new TixianSubmitClickListener(this, target));
		view = finder.findRequiredView(source, R.id.clear_wechat_id_iv, "method 'onClick'");
		view.setOnClickListener(new TixianClearWechatIdClickListener(this, target));
		view = finder.findRequiredView(source, R.id.clear_money_iv, "method 'onClick'");
		view.setOnClickListener(new TixianClearMoneyClickListener(this, target));
		view = finder.findRequiredView(source, R.id.clear_phone_iv, "method 'onClick'");
		view.setOnClickListener(new TixianClearPhoneClickListener(this, target));
	}

	/**
	 * Only the three field references are nulled; the listeners that inject attached to the views
	 * are left in place.
	 */
	@Override public void reset(T target) {
		target.wechatIdEt = null;
		target.moneyEt = null;
		target.phoneEt = null;
	}
}
