/*
 * Fills a list row for each MsgDetailItem with its content text, formatted time and the poster's
 * avatar. getView inflates a row only when no recycled view is given, builds a ViewHolder whose
 * constructor injects the views, and stores it as the view's tag. Later calls read the holder back
 * from that tag instead of looking the views up again.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.common.DataProvider;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.MsgDetailItem;

import java.util.List;

public class MsgDetailAdapter extends BaseAdapterEx<MsgDetailItem>{

	public MsgDetailAdapter(Context context, List<MsgDetailItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = mInflater.inflate(2130903172, parent, false);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// When the list is null or too short for this position, the row keeps whatever a recycled
		// view held before.
		if(mList != null && mList.size() > position) {
			MsgDetailItem item = mList.get(position);
			holder.contentText.setText(item.content);
			holder.timeText.setText(item.format_ctime);
			// With no user or no logo, no image load starts and the avatar is cleared.
			if(item.user != null && item.user.logo != null){
				DataProvider.getInstance().getImage(item.user.logo, holder.headerImg, 2, true, null, 0, 0);
			}else{
				holder.headerImg.setTag(null);
				holder.headerImg.setImageDrawable(null);
			}
		}
		return convertView;
	}
	
	public static class ViewHolder {
		@InjectView(R.id.msg_header_img)
		ImageView headerImg;
		@InjectView(R.id.msg_detail_time_tv)
		TextView timeText;
		@InjectView(R.id.msg_detail_content_tv)
		TextView contentText;

		/**
		 * ButterKnife.inject fills the annotated fields here, so they are set before getView reads
		 * them.
		 */
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
