/*
 * Caches the child views of one Hongbao row. ButterKnife.inject fills each field from the id in
 * its @InjectView annotation when the holder is constructed.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.youji.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class HongbaoAdapter$ViewHolder {
    @InjectView(R.id.time_tv)
    TextView timeText;

    @InjectView(R.id.name_tv)
    TextView nameText;

    @InjectView(R.id.money_tv)
    TextView moneyText;

    @InjectView(R.id.hongbao_iv)
    ImageView hongbaoImage;

    @InjectView(R.id.space_layout)
    View spaceLayout;

    HongbaoAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
