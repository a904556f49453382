/*
 * Holds the views of one event row, filled by `ButterKnife.inject` from the id on each annotated
 * field. The fields are package-private so the generated injector in this package can assign them.
 */
package com.garnevex.youji;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class FundActivity$ViewHolder {
	@InjectView(R.id.actBigImg) ImageView actBigImg;
	@InjectView(R.id.actPriceImg) ImageView actFlagImg;
	@InjectView(R.id.actPriceTv) TextView actPriceTv;
	@InjectView(R.id.actTitleTv) TextView actTitleTv;
	@InjectView(R.id.actShowTipTv) TextView actShowTipTv;
	@InjectView(R.id.actShowTimeTv) TextView actShowTimeTv;
	@InjectView(R.id.act_flag_tv) TextView actFlagTv;
	@InjectView(R.id.act_confrim_count_tv) TextView actConfirmCountTv;
	@InjectView(R.id.tipsLayout) View tipsLayout;
	@InjectView(R.id.privce_layout) View privilegeLayout;
	@InjectView(R.id.tips_layout2) View tipsLayout2;
	@InjectView(R.id.act_lijian) TextView lijianTv;
	@InjectView(R.id.act_hongbao) TextView hongbaoTv;
	@InjectView(R.id.act_confrim_count_tv2) TextView actConfirmCountTv2;
	
	/**
	 * `FundActivity` builds one holder for each row it inflates.
	 */
	FundActivity$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
