/*
 * Vertical LinearLayout used as a list inside a ScrollView. setAdapter inflates every row at once,
 * so there is no scrolling or row recycling of its own. Each row gets a ListItemClickListener
 * built with this layout, the row and its index.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import unnamed.ListItemClickListener;

/**
 * 放在ScrollView里的列表：不滚动，setAdapter 时把每一行都加进来（竖排）；
 * 点一行时 onItemClickListener 收到 (null, 行视图, 位置, 位置)。
 */
public class ListViewForScrollView extends LinearLayout {

	public AdapterView.OnItemClickListener onItemClickListener;

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Rows are built only here. No data observer is registered, so adapter changes show only
		// after another setAdapter call.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// convertView is always null, so the adapter builds each row fresh.
			View row = adapter.getView(i, null, this);
			row.setOnClickListener(new ListItemClickListener(this, row, i));
			addView(row);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}
}
