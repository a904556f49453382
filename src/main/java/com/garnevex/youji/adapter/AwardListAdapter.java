/*
 * Shows a ranked list of LuckyUser entries with each user's name, draw count, rank number and
 * logo. A CloudViewHolder is built once per inflated row, filled by findViewById, and stored as
 * the view tag for reuse.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.LuckyUser;

import java.util.List;

import unnamed.CloudViewHolder;

public class AwardListAdapter extends BaseAdapterEx<LuckyUser> {

	public AwardListAdapter(Context context, List<LuckyUser> list) {
		super(context, list,2130837734);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CloudViewHolder viewHolder = null;
		if (view == null) {
			// Inflating with a null parent gives the row no layout params from the list, and
			// findViewById runs only on this first inflate.
			view = mInflater.inflate(2130903162, null);
			viewHolder = new CloudViewHolder();
			viewHolder.titleView = (TextView) view.findViewById(R.id.title);
			viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
			viewHolder.countView = (TextView) view.findViewById(R.id.year_num);
			viewHolder.dateView = (TextView) view.findViewById(R.id.year);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CloudViewHolder) view.getTag();
		}
		LuckyUser data = mList.get(position);
		viewHolder.countView.setText(data.draw_count);
		viewHolder.titleView.setText(data.name);
		// The rank is the 1-based position, so position 0 shows "1" and position 9 shows "10".
		viewHolder.dateView.setText("" + (position + 1));
		// A null or empty logo shows the default bitmap directly, which also replaces any image
		// left over from a recycled row.
		if (data.logo != null && !data.logo.equals("")) {
			DataProvider.getInstance().getImage(data.logo, viewHolder.imageView, 2, true, mImageDefault,100,100);
		}else{
			viewHolder.imageView.setImageBitmap(mImageDefault);
		}
		return view;
	}
}
