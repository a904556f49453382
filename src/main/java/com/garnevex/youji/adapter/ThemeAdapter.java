/*
 * Shows album types as square tiles, each with a title and a non-clickable check box that is
 * ticked only at mCheckIndex. Types whose s_id is a key in mIconIds use that built-in drawable;
 * other types load type_icon through DataProvider.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.widget.DynamicHeightImageView;
import com.garnevex.youji.R;
import com.garnevex.youji.local.bean.AlbumType;

import java.util.HashMap;
import java.util.List;

import unnamed.NoteImageHolder;

public class ThemeAdapter extends BaseAdapterEx<AlbumType> {

	/**
	 * With no matching s_id, or an s_id of -1, the first tile stays checked.
	 */
	public int mCheckIndex = 0;
	public int mAlbumTypeSid = -1;
	private int[] resIds = { 2130837832, 2130837591,
			2130838024, 2130837846 };
	private HashMap<Integer, Integer> mIconIds;

	public ThemeAdapter(Context context, List<AlbumType> list, int albumTypeSid) {
		super(context, list, 2130837832);
		// If s_ids repeat, the last match wins; mAlbumTypeSid stays -1 when nothing matches.
		for (int i = 0; list != null && i < list.size(); i++) {
			if (albumTypeSid != -1) {
				if (albumTypeSid == list.get(i).s_id) {
					mAlbumTypeSid = list.get(i).s_id;
					mCheckIndex = i;
				}
			}
		}
		// The keys are s_id values, not positions.
		mIconIds = new HashMap<Integer, Integer>();
		mIconIds.put(0, 2130837832);
		mIconIds.put(16, 2130837591);
		mIconIds.put(17, 2130838024);
		mIconIds.put(25, 2130837846);
		mIconIds.put(27, 2130837538);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		NoteImageHolder holder = null;

		// A recycled view is assumed to carry its NoteImageHolder tag.
		if (convertView == null) {
			convertView = mInflater.inflate(2130903231, null);
			holder = new NoteImageHolder(null);
			holder.photoView = (DynamicHeightImageView) convertView
					.findViewById(R.id.img_theme);
			holder.photoView.setHeightRatio(1);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_box);
			// The box only displays state, so taps go to the list item.
			holder.checkBox.setClickable(false);
			convertView.setTag(holder);
		} else {
			holder = (NoteImageHolder) convertView.getTag();
		}

		AlbumType albumType = mList.get(position);
		holder.titleView.setText(albumType.name);
		Integer integer = mIconIds.get(albumType.getS_id());
        //图标手动添加
		if (integer != null) {
			holder.photoView.setImageResource(integer);
		} else {
			DataProvider.getInstance().getImage(albumType.type_icon,
					holder.photoView, 1, true, mImageDefault, 0, 0);
		}

		if (position == mCheckIndex) {
			holder.checkBox.setChecked(true);
			// Alpha 0 hides an unchecked box but keeps its space in the layout.
			holder.checkBox.setAlpha(1);
		} else {
			holder.checkBox.setChecked(false);
			holder.checkBox.setAlpha(0);
		}

		return convertView;
	}
}
