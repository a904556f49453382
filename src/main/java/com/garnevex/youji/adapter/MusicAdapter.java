/*
 * Lists Music entries by name and marks each one whose musicId equals currentMusic with a
 * different right-side drawable. setMusic changes that selection and calls notifyDataSetChanged so
 * the visible rows are rebound with the new mark.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevex.youji.R;
import com.garnevex.youji.bean.Music;

import java.util.List;

public class MusicAdapter extends BaseAdapterEx<Music> {
	
	/**
	 * Compared against each Music.musicId, not against a list position; stays 0 until the
	 * constructor or setMusic sets it.
	 */
	private int currentMusic = 0;

	public MusicAdapter(Context context, List<Music> list, int currentMusic) {
		super(context, list);
		this.currentMusic = currentMusic;
	}
	
	public void setMusic(int currentMusic){
		this.currentMusic = currentMusic;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(2130903173, null);
			holder.music_name = (TextView) convertView.findViewById(R.id.music_name);
		} else{
			holder = (ViewHolder) convertView.getTag();
		}
		Music bean = mList.get(position);
		if (bean != null) {
			holder.music_name.setText(bean.name);
			// Example: with currentMusic 5, rows whose musicId is 5 get the first drawable and all
			// others get the second.
			if(currentMusic == bean.musicId){
				holder.music_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837859, 0);
			}else{
				holder.music_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837858, 0);
			}
		}
		return convertView;
	}
	
	
	
	public static class ViewHolder {
		public TextView music_name;
	}

}
