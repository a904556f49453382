/*
 * Caches the keyword text view of one search-history row, which ButterKnife binds during
 * construction.
 */
package com.garnevex.youji.adapter;

import android.view.View;
import android.widget.TextView;

import com.garnevex.youji.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class HistoryAdapter$ViewHolder {
		@InjectView(R.id.history_tv)
		TextView historyTv;

		HistoryAdapter$ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
