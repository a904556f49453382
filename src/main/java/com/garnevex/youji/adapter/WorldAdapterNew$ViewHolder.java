/*
 * Holds the views of one world-list row, filled by ButterKnife from their ids. WorldAdapterNew
 * stores it as the row's tag and reuses it when the row is recycled.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevex.youji.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class WorldAdapterNew$ViewHolder {
	@InjectView(R.id.face_img_1)
	ImageView faceImg1;
	@InjectView(R.id.titleTvSmall1)
	TextView titleTvSmall1;
	@InjectView(R.id.titleTvBig1)
	TextView titleTvBig1;
	@InjectView(R.id.face_img_2)
	ImageView faceImg2;
	@InjectView(R.id.titleTvSmall2)
	TextView titleTvSmall2;
	@InjectView(R.id.titleTvBig2)
	TextView titleTvBig2;
	@InjectView(R.id.face_img)
	ImageView faceImg;
	@InjectView(R.id.titleTvSmall)
	TextView titleTvSmall;
	@InjectView(R.id.titleTvBig)
	TextView titleTvBig;
	@InjectView(R.id.groupTitleTv)
	TextView groupTitleTv;
	@InjectView(R.id.group_more_layout)
	View groupMoreLayout;
	@InjectView(R.id.groupLayout)
	RelativeLayout groupLayout;
	@InjectView(R.id.oneImgLayout)
	RelativeLayout oneImgLayout;
	@InjectView(R.id.twoImgLayout)
	LinearLayout twoImgLayout;
	
	/**
	 * Injection must come first, because every field is null until ButterKnife.inject runs and the
	 * paint calls below would throw. Fake bold is set on all six title views of both layouts, so
	 * recycled rows keep it without being set up again.
	 */
	WorldAdapterNew$ViewHolder(View v) {
		super();
		ButterKnife.inject(this, v);
		titleTvBig.getPaint().setFakeBoldText(true);
		titleTvSmall.getPaint().setFakeBoldText(true);
		titleTvBig1.getPaint().setFakeBoldText(true);
		titleTvSmall1.getPaint().setFakeBoldText(true);
		titleTvBig2.getPaint().setFakeBoldText(true);
		titleTvSmall2.getPaint().setFakeBoldText(true);
	}
}
