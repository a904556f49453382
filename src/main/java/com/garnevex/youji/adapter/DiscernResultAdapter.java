/*
 * Adapts a list of Result items to rows of the discern_result_item layout, keeping each row's
 * DiscernResultAdapter$ViewHolder in its tag.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.Result;

import java.util.List;

/**
 *   识别结果adapter
 */
public class DiscernResultAdapter extends BaseAdapterEx<Result> {

	
	
	public DiscernResultAdapter(Context context, List<Result> mineRecommendList) {
		super(context, mineRecommendList, R.drawable.find_icon_person_edit);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try{
			DiscernResultAdapter$ViewHolder viewHolder;
			if (convertView == null) {
				// Passing the parent with attachToRoot false gives the row layout params from the
				// list without adding it to the list.
				convertView = mInflater.inflate(R.layout.discern_result_item, parent, false);
				viewHolder = new DiscernResultAdapter$ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (DiscernResultAdapter$ViewHolder) convertView.getTag();
			}
			Result result = mList.get(position);
		} catch (Exception e) {
			// Any exception is logged and the method still returns convertView, which is null if
			// inflation itself threw.
			LogManager.e(TAG, "getView", e);
		}
		return convertView;
	}

}
