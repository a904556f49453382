/*
 * Binds the views of one event row to the fields of `FundActivity$ViewHolder`, in the Butter Knife
 * injector form. `inject` looks up each required id in `source` and assigns the view to its field,
 * casting where the field is narrower than `View`; `reset` sets all fourteen fields back to null.
 * The third argument of each call is only the description used in the error raised when a view is
 * missing or has the wrong type.
 */
package com.garnevex.youji;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Typed on `T` so the same injector also serves subclasses of the holder.
 */
public class FundActivity$ViewHolder$$ViewInjector<T extends FundActivity$ViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// `findRequiredView` fails, naming the description, when the id is not in the row layout.
		view = (View) finder.findRequiredView(source, R.id.actBigImg, "field 'actBigImg'");
		// `castView` converts the found view to the field's type and reports the description if
		// the view's class does not match.
		target.actBigImg = finder.castView(view, R.id.actBigImg, "field 'actBigImg'");
		view = (View) finder.findRequiredView(source, R.id.actPriceImg, "field 'actFalgImg'");
		target.actFlagImg = finder.castView(view, R.id.actPriceImg, "field 'actFalgImg'");
		view = (View) finder.findRequiredView(source, R.id.actPriceTv, "field 'actPriceTv'");
		target.actPriceTv = finder.castView(view, R.id.actPriceTv, "field 'actPriceTv'");
		view = (View) finder.findRequiredView(source, R.id.actTitleTv, "field 'actTitleTv'");
		target.actTitleTv = finder.castView(view, R.id.actTitleTv, "field 'actTitleTv'");
		view = (View) finder.findRequiredView(source, R.id.actShowTipTv, "field 'actShowTipTv'");
		target.actShowTipTv = finder.castView(view, R.id.actShowTipTv, "field 'actShowTipTv'");
		view = (View) finder.findRequiredView(source, R.id.actShowTimeTv, "field 'actShowTimeTv'");
		target.actShowTimeTv = finder.castView(view, R.id.actShowTimeTv, "field 'actShowTimeTv'");
		view = (View) finder.findRequiredView(source, R.id.act_flag_tv, "field 'act_flag_tv'");
		target.actFlagTv = finder.castView(view, R.id.act_flag_tv, "field 'act_flag_tv'");
		view = (View) finder.findRequiredView(source, R.id.act_confrim_count_tv, "field 'act_confrim_count_tv'");
		target.actConfirmCountTv = finder.castView(view, R.id.act_confrim_count_tv, "field 'act_confrim_count_tv'");
		// These three fields are typed as plain `View`, so no cast step is needed.
		target.tipsLayout = (View) finder.findRequiredView(source, R.id.tipsLayout, "field 'tipsLayout'");
		target.privilegeLayout = (View) finder.findRequiredView(source, R.id.privce_layout, "field 'privce_layout'");
		target.tipsLayout2 = (View) finder.findRequiredView(source, R.id.tips_layout2, "field 'tips_layout2'");
		view = (View) finder.findRequiredView(source, R.id.act_lijian, "field 'act_lijian'");
		target.lijianTv = finder.castView(view, R.id.act_lijian, "field 'act_lijian'");
		view = (View) finder.findRequiredView(source, R.id.act_hongbao, "field 'act_hongbao'");
		target.hongbaoTv = finder.castView(view, R.id.act_hongbao, "field 'act_hongbao'");
		view = (View) finder.findRequiredView(source, R.id.act_confrim_count_tv2, "field 'act_confrim_count_tv2'");
		target.actConfirmCountTv2 = finder.castView(view, R.id.act_confrim_count_tv2, "field 'act_confrim_count_tv2'");
	}

	/**
	 * Clears every field `inject` set, so the holder no longer refers to the row's views.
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
		target.privilegeLayout = null;
		target.tipsLayout2 = null;
		target.lijianTv = null;
		target.hongbaoTv = null;
		target.actConfirmCountTv2 = null;
	}
}
