/*
 * Renders each LeftItem of a side menu as an icon, a title and a marker that shows only when the
 * item has new content. A row is inflated when there is no recycled view or it carries no tag; its
 * three views go into an ItemViewHolder2 through static setters, and each later bind reads them
 * back through the matching static getters.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.youji.R;
import com.garnevex.youji.tools.LeftMenuHelper.LeftItem;

import java.util.List;

import unnamed.ItemViewHolder2;

public class MyMenuAdapter extends BaseAdapterEx<LeftItem>{

	public MyMenuAdapter(Context context, List<LeftItem> list) {
		super(context, list);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder2 holder01 = null;
		if(convertView == null || convertView.getTag() == null ) {
			holder01 = new ItemViewHolder2(null);
			convertView = mInflater.inflate(2130903174, parent, false);
			
			ItemViewHolder2.setIconView(holder01, (ImageView) convertView.findViewById(R.id.item_icon)) ;
			ItemViewHolder2.setTitleView(holder01, (TextView) convertView.findViewById(R.id.item_text)) ;
			ItemViewHolder2.setItemView(holder01, convertView.findViewById(R.id.new_icon)) ;
			convertView.setTag(holder01);
		
		} else {
			holder01 = (ItemViewHolder2) convertView.getTag();
		}
		if (mList != null && mList.size() > 0 && position < mList.size()) {
			LeftItem item = mList.get(position);
			// The marker visibility is set in both branches because a recycled row may still show
			// the previous item's state.
			if (item.hasNew) {
				ItemViewHolder2.getItemView(holder01).setVisibility(View.VISIBLE);
			}else{
				ItemViewHolder2.getItemView(holder01).setVisibility(View.GONE);
			}
			ItemViewHolder2.getIconView(holder01).setImageResource(item.icon) ;
			ItemViewHolder2.getTitleView(holder01).setText(item.item_name) ;
		}
		return convertView;
	}
	
}
