/*
 * Holds the views of one Gowith list row so the adapter can fill them without looking them up
 * again. The constructor binds every @InjectView field from the given row view in a single
 * ButterKnife.inject call.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.youji.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

//结伴
public class GowithAdapter$ViewHolder {
		@InjectView(R.id.root_view)
		View rootView;
		@InjectView(R.id.userHeaderIv)
		ImageView userHeader;
		@InjectView(R.id.userNameTv)
		TextView userName;// 发帖的用户名
		@InjectView(R.id.ctimeTv)
		TextView ctime;//创建时间
		@InjectView(R.id.attentionTv)
		public TextView attention;//关注
		@InjectView(R.id.delTv)
		TextView del;
		@InjectView(R.id.desTv)
		TextView description;//描述
		@InjectView(R.id.toLocationTv)
		TextView toLocation;//结伴目的地
		@InjectView(R.id.timeTv)
		TextView time;//出行时间
		@InjectView(R.id.imgsLayout)
		LinearLayout imgsLayout;
		@InjectView(R.id.locationTv)
		TextView location;//所在的位置
		@InjectView(R.id.attetionCountTv)
		TextView attentionCount;//关注人数
		@InjectView(R.id.invalidIv)
		ImageView invalid;
		
		/**
		 * The view must come from a layout that holds every listed id, since each binding is
		 * required. GowithAdapter.getView builds one holder per newly inflated row and keeps it as
		 * that view's tag.
		 */
		public GowithAdapter$ViewHolder(View view) {
			ButterKnife.inject(this,view);
		}
	}
