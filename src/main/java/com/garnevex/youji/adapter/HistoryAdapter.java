/*
 * Lists search-history keywords, one text row per entry, reusing rows and their cached holders
 * through the view tag.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnevex.youji.R;
import com.garnevex.youji.local.bean.SearchHistory;

import java.util.List;

public class HistoryAdapter extends BaseAdapterEx<SearchHistory> {

	public HistoryAdapter(Context context, List<SearchHistory> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.history_list_item, parent, false);
			HistoryAdapter$ViewHolder holder = new HistoryAdapter$ViewHolder(convertView);
			convertView.setTag(holder);
		}
		HistoryAdapter$ViewHolder holder = (HistoryAdapter$ViewHolder) convertView.getTag();
		// When the list is null or the position is past its end, the row keeps whatever text it
		// last held instead of failing.
		if (mList != null && mList.size() > position) {
			SearchHistory item = mList.get(position);
			holder.historyTv.setText(item.keyWord);
		}
		return convertView;
	}

}
