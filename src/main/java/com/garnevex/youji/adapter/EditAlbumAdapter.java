/*
 * Shows PictureInfo items as a grid, where each list row holds three square cells. getCount
 * returns the number of rows, and getView maps a row and column to a list index, then fills or
 * hides each cell. initItem loads the picture and sets the badge from a selection map, and
 * onSelected toggles one picture in that map. getDelMap returns the live map.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.local.bean.PictureInfo;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.ThumbnailsUtil;

import java.io.File;
import java.util.List;

import unnamed.PictureSelectClickListener;
import unnamed.PictureToggleClickListener;
import unnamed.PictureViewHolder;
import unnamed.PictureViewHolderArray;

/**
 *  编辑相册adapter
 */
public class EditAlbumAdapter extends BaseAdapterEx<PictureInfo> {
	public static final int SERIES_PER_LINE = 3;
	private int lastCol = 0;
	private int mPosterRowItemWidth = 0;
	private int mPosterRowItemHeight = 0;
	/**
	 * Keyed by PictureInfo id, it lives as long as the adapter, so a cell's badge is restored from
	 * it whenever a row is bound again.
	 */
	private SparseArray<PictureInfo> mSelectMap = new SparseArray<PictureInfo>();
	
	public EditAlbumAdapter(Context context, List<PictureInfo> list) {
		super(context, list, R.drawable.album_cover);
		initItemSize(context);
	}

	/**
	 * 获取选中的图片
	 */
	public SparseArray<PictureInfo> getDelMap() {  
		return mSelectMap;
	}

	/**
	 * 根据屏幕宽度计算item的宽高
	 */
	private void initItemSize(Context context) {
		int space = (int) context.getResources().getDimension(
				R.dimen.common_padding); // 公共间隔
		// Four paddings are taken from the screen width before dividing by three: a width of 1080
		// with a padding of 30 gives (1080 - 120) / 3 = 320 pixels, and the height equals the
		// width.
		mPosterRowItemWidth = (YoujiApplication.mScreenWidth - 4 * space)
				/ SERIES_PER_LINE;
		mPosterRowItemHeight = mPosterRowItemWidth * 1;
	}

	@Override
	public int getCount() {
		// Counts rows, not pictures, and rounds up so a partial last row still counts: 7 pictures
		// give 7 / 3 + 1 = 3 rows, 6 give 2, and a null list gives 0.
		return mList == null ? 0 : mList.size() % 3 == 0 ? mList.size() / 3
				: (mList.size() / 3 + 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureViewHolderArray holder;
		// A recycled view is reused only if its tag is a PictureViewHolderArray; otherwise a new
		// row is inflated and filled with three cells from getViewItem.
		if (convertView == null || convertView.getTag() == null
				|| !(convertView.getTag() instanceof PictureViewHolderArray)) {
			convertView = mInflater.inflate(R.layout.select_series_item_view,
					null);
			holder = new PictureViewHolderArray();
			holder.holders = new PictureViewHolder[SERIES_PER_LINE];
			// 插入view
			for (int i = 0; i < SERIES_PER_LINE; i++) {
				holder.holders[i] = getViewItem();
				((ViewGroup) convertView).addView(holder.holders[i].view);
			}
			convertView.setTag(holder);
		} else {
			holder = (PictureViewHolderArray) convertView.getTag();
		}

		for (int i = 0; i < SERIES_PER_LINE; i++) {
			// Row 2 covers indexes 6, 7 and 8; with 7 pictures only index 6 exists, so the other
			// two cells are hidden and lose their listeners.
			int j = position * 3 + i;
			if (j < mList.size()) {
				PictureInfo info = (PictureInfo) mList.get(position * 3 + i);
				if (info != null) {
					initItem(holder.holders[i], info);
					holder.holders[i].view.setVisibility(View.VISIBLE);
				} else {
					holder.holders[i].view.setVisibility(View.INVISIBLE);
					holder.holders[i].view.setOnClickListener(null);
					holder.holders[i].coverView.setOnClickListener(null);
					holder.holders[i].badgeView.setOnClickListener(null);
				}
				// lastCol ends as the number of columns to the right of the last filled cell, for
				// example 2 when only the first column has a picture.
				lastCol = SERIES_PER_LINE - i - 1;
			} else {
				holder.holders[i].view.setVisibility(View.INVISIBLE);
				holder.holders[i].view.setOnClickListener(null);
				holder.holders[i].coverView.setOnClickListener(null);
				holder.holders[i].badgeView.setOnClickListener(null);
			}

		}
		return convertView;
	}

	private void initItem(PictureViewHolder holder, PictureInfo info) {
		int degree = AlbumTools.getDegree(info.orientation);
		
		// Uses the thumbnail recorded for the image id when its file exists, and otherwise the
		// full picture path. Either image is rotated by degree and sized to the cell, and the load
		// is skipped when the cover's tag already equals the path.
		String path = ThumbnailsUtil.MapgetHashValue(info.getImage_id(), null);
		if(null!=path){
			File file = new File(path);
			if(file.exists()){
				if(!path.equals(holder.coverView.getTag()))
					DataProvider.getInstance().getImgFromLocal(path,holder.coverView,
							mImageDefault, mPosterRowItemWidth,
							mPosterRowItemHeight, degree, false);	
			}else if(null!=info.getPath()&&!info.getPath().equals(holder.coverView.getTag())){
				DataProvider.getInstance().getImgFromLocal(info.getPath(),
						holder.coverView, mImageDefault, mPosterRowItemWidth,
						mPosterRowItemHeight, degree, false);
				LogManager.d(TAG, "没有缩略图 " + info.getPath());
			}
			
		}else if(null!=info.getPath()&&!info.getPath().equals(holder.coverView.getTag())){
			DataProvider.getInstance().getImgFromLocal(info.getPath(),
					holder.coverView, mImageDefault, mPosterRowItemWidth,
					mPosterRowItemHeight, degree, false);
		}

			
		if (mSelectMap != null) {
			if (mSelectMap.get(info.getId()) == null)
				holder.badgeView.setImageResource(R.drawable.not_check_icon);
			else
				holder.badgeView.setImageResource(R.drawable.edit_icon_check);
		}
		holder.coverView.setOnClickListener(new PictureSelectClickListener(this, holder, info));
		holder.badgeView.setOnClickListener(new PictureToggleClickListener(this, holder, info));
	}

	/**
	 * Adds an absent id and checks the badge, or removes a present id and clears it, so two calls
	 * restore the earlier state.
	 */
	public final void onSelected(PictureViewHolder holder, PictureInfo info) {
		if (mSelectMap != null) {
			if (mSelectMap.get(info.getId()) == null) {
				mSelectMap.put(info.getId(), info);
				holder.badgeView.setImageResource(R.drawable.edit_icon_check);
			} else {
				mSelectMap.remove(info.getId());
				holder.badgeView.setImageResource(R.drawable.not_check_icon);
			}
		}
	}

	private PictureViewHolder getViewItem() {
		PictureViewHolder holder = new PictureViewHolder();
		View convertView = mInflater.inflate(R.layout.poster_item, null);
		holder.view = convertView;
		holder.coverView = (ImageView) convertView.findViewById(R.id.cover_img);
		holder.badgeView = (ImageView) convertView
				.findViewById(R.id.badge_view);
		ViewGroup.LayoutParams lp = holder.coverView.getLayoutParams();
		lp.height = mPosterRowItemHeight;
		lp.width = mPosterRowItemWidth;
		return holder;
	}

	public void reSetData() {
		lastCol = 0;
	}
}
