/*
 * Holds the title, amount and spacer views of one tixian row. The constructor has ButterKnife fill
 * the annotated fields from the inflated row.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.youji.R;

public class TixianAdapter$ViewHolder {

    @InjectView(R.id.title_tv)
    TextView titleTv;

    @InjectView(R.id.money_tv)
    TextView moneyTv;

    @InjectView(R.id.space_layout)
    View spaceLayout;

    TixianAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
