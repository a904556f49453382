/*
 * Caches one goods row's views; the constructor has ButterKnife fill the annotated fields from the
 * row view, which must contain all four ids.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.youji.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class GoodsAdapter$ViewHolder {
    @InjectView(R.id.aword_img)
    ImageView awordImg;
    @InjectView(R.id.good_price_tv)
    TextView goodPriceTv;

    @InjectView(R.id.good_name_tv)
    TextView goodNameTv;

    @InjectView(R.id.good_exchange_tv)
    TextView goodExchangeTv;

    GoodsAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
