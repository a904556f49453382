/*
 * Shows each Article as an expandable group titled by its short title, whose children are rows of
 * up to five resource images laid out as a grid. The constructor sizes each square cell from the
 * screen width and two dimensions, getChildrenCount turns an article's image count into a row
 * count, and getChildView maps each row and column back to an image index. A child row is built
 * once with five cells whose holders are kept in the row's tag, then rebound on reuse.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.bean.ResourceImg;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceItemHolder;

public class ResourceAdapter extends BaseExpandableListAdapter {
	/**
	 * Cells per child row; it drives the row count, the cell size and the index mapping together.
	 */
	private static final int COLUMN_COUNT = 5 ;
	private List<Article> mList ;
	private int mItemSize; //每张图片的尺寸
	private Context mContext ;
	private LayoutInflater mInflater ;
	public ResourceAdapter(Context context,List<Article> list){
		mContext = context ;
		mList = list ;
		// Screen width minus twice one dimension plus another, divided by five; for example with
		// 1080, 30 and 10 this gives (1080 - 60 + 10) / 5 = 206 pixels per cell.
		mItemSize = (YoujiApplication.mScreenWidth - context.getResources().getDimensionPixelSize(2131230797) * 2
				+ context.getResources().getDimensionPixelSize(2131230798)) / COLUMN_COUNT;
		mInflater = LayoutInflater.from(context);
	}
	
	public ResourceAdapter(Context context){
		mContext = context ;
	}
	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		try {
			int count = mList.get(groupPosition).resource.size();
			// Ceiling division: 12 images give 2 full rows plus a partial one, so 3 rows, while 10
			// images give exactly 2; a null resource list ends in the catch and gives 0.
			if(count % COLUMN_COUNT == 0){
				return count / COLUMN_COUNT ;
			}else{
				return count / COLUMN_COUNT + 1 ;
			}
		} catch (Exception e) {
			return 0 ;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mList.get(groupPosition).resource.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0 ;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0 ;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false ;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = mInflater.inflate(2130903103,parent,false);
		}
		Article article = mList.get(groupPosition);
		TextView titleText = (TextView) convertView.findViewById(R.id.goods_title_text);
		titleText.setText(article.short_title);
		return convertView ;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ArrayList<ResourceItemHolder> mHolders ;
		if(convertView == null){
			convertView = mInflater.inflate(2130903101, parent, false);
			LinearLayout mLayout = (LinearLayout) convertView ;
			mHolders = new ArrayList<ResourceItemHolder>();
			for(int i=0 ;i<COLUMN_COUNT ;i++){
				View view = mInflater.inflate(2130903102, mLayout, false);
				mLayout.addView(view);
				view.getLayoutParams().width = mItemSize ;
				view.getLayoutParams().height = mItemSize ;
				mHolders.add(new ResourceItemHolder(this, view));
			}
			convertView.setTag(mHolders);
		}
		mHolders = (ArrayList<ResourceItemHolder>) convertView.getTag();
		ArrayList<ResourceImg> resourceImgs = mList.get(groupPosition).resource;
		for(int i=0;i<COLUMN_COUNT ;i++){
			ResourceItemHolder holder = mHolders.get(i);
			// Example: row 2, column 3 maps to image 2*5+3 = 13; cells past the last image are
			// made invisible rather than gone, so the remaining cells keep their width and place.
			int position = childPosition * COLUMN_COUNT + i;
			if(position < resourceImgs.size()){
				ResourceImg img = resourceImgs.get(position);
				holder.itemView.setVisibility(View.VISIBLE);
				DataProvider.getInstance().getImage(img.url, holder.imageView, 2,true, null, 100, 0);
				// Images with status 1 show the overlay; every other status hides it, which also
				// clears it on reused cells.
				if(img.status == 1){
					holder.overlayView.setVisibility(View.VISIBLE);
				}else{
					holder.overlayView.setVisibility(View.GONE);
				}
			}else{
				holder.itemView.setVisibility(View.INVISIBLE);
			}
		}
		return convertView ;
	}
}
