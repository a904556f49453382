/*
 * Holds direct references to the views of one cloud travel-note row so CloudAdapter can fill a
 * recycled row without searching the view tree again. The constructor fills every annotated field
 * at once through ButterKnife, and the adapter keeps the holder as the row's tag.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.youji.R;
import com.garnevex.youji.views.RobotView;

public class CloudAdapter$ViewHolder {

	@InjectView(R.id.album_face_img)
	ImageView albumFaceImg;

	@InjectView(R.id.album_item_bottom)
	ImageView textBgImg;

	@InjectView(R.id.photoEditImg)
	ImageView photoEditImg;

	@InjectView(R.id.xjhhggg)
	ImageView moreEditImg;

	@InjectView(R.id.youji_edit)
	TextView youjiEditTv;

	@InjectView(R.id.youji_del)
	TextView youjiDelTv;

	@InjectView(R.id.youji_contribute)
	TextView youjiContributeTv;

	@InjectView(R.id.youji_contributed)
	TextView youjiContributedTv;

	@InjectView(R.id.more_layout)
	LinearLayout moreLayout;

	@InjectView(R.id.photoDelImg)
	ImageView photoDelImg;
	
	@InjectView(R.id.cloud_del_img)
	ImageView cloudDelImg;
	

	@InjectView(R.id.photoDayTv)
	TextView photoDayTv;

	@InjectView(R.id.photo_month_tv)
	TextView photoMonthTv;

	@InjectView(R.id.item_album_face_name_tv)
	TextView itemAlbumFaceNameTv;

	@InjectView(R.id.album_comment_count)
	TextView photoNumTv;

	@InjectView(R.id.browerTv)
	TextView browerTv;

	@InjectView(R.id.photo_more_share_ll)
	LinearLayout photoShareLl;

	@InjectView(R.id.album_new_tv)
	ImageView albumNewImg;

	@InjectView(R.id.upload_tv)
	TextView uploadTv;

	@InjectView(R.id.uploaded_tv)
	TextView uploadedTv;

	@InjectView(R.id.upload_failed_tv)
	TextView uploadFailedTv;

	@InjectView(R.id.ranking_flag)
	ImageView rankingFlagIv;

	@InjectView(R.id.photoUploadedTv)
	TextView photoUploadedTv;

	@InjectView(R.id.bmpUploadImg)
	ImageView bmpUploadImg;

	@InjectView(R.id.uploadProgressTv)
	TextView uploadProgressTv;

	@InjectView(R.id.photoUploadingLl)
	LinearLayout photoUploadingLl;

	@InjectView(R.id.album_item_shadow)
	RobotView albumItemShadow;

	@InjectView(R.id.divider_layout)
	View dividerLayout;


	/**
	 * Must be given the inflated row itself, because the ids are looked up beneath this view; the
	 * fields stay null until this call returns.
	 */
	CloudAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
