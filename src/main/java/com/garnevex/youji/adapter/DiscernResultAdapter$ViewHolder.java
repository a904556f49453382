/*
 * Caches the title and image views of one result row, filled through ButterKnife when the holder
 * is built.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.youji.R;

public class DiscernResultAdapter$ViewHolder {

	@InjectView(R.id.group_title)
	TextView groupTitleTv;
	@InjectView(R.id.face_img)
	ImageView faceImg;
	@InjectView(R.id.title_1)
	TextView titleTvSmall;
	@InjectView(R.id.title_2)
	TextView titleTvBig;

	DiscernResultAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
		// Bolding comes after inject because the fields are null until then; fake bold thickens
		// the stroke of the current typeface.
		titleTvBig.getPaint().setFakeBoldText(true);
		titleTvSmall.getPaint().setFakeBoldText(true); 
	}
}
