/*
 * Binds SystemAlbum entries to rows showing the name, a formatted photo count, a cover thumbnail
 * and a marker on the one row at selectPosition. Covers use the cached thumbnail file for img_id
 * when it exists and otherwise the album path, loaded at 150x150 and rotated by orientation.
 * mList, mInflater and mImageDefault come from BaseAdapterEx.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.SystemAlbum;
import com.garnevex.youji.tools.AlbumTools;
import com.garnevex.youji.tools.ThumbnailsUtil;

import java.io.File;
import java.util.List;

public class SystemAlbumAdapter extends BaseAdapterEx<SystemAlbum> {
	/**
	 * Format string that gets the album's count.
	 */
	private String countText = null;
	/**
	 * Only one row is marked; the default 0 marks the first row.
	 */
	private int selectPosition = 0;

	public SystemAlbumAdapter(Context context, List<SystemAlbum> list) {
		super(context, list, 2130837834);
		countText = context.getResources().getString(
				2131165202);
	}

	/**
	 * Redraws the whole list so the previously marked row loses its marker.
	 */
	public void setSelectPosition(int position) {
		this.selectPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SystemAlbumAdapter$ViewHolder holder = null;
		// Recycled rows reuse the holder stored in their tag.
		if (convertView != null && convertView.getTag() != null) {
			holder = (SystemAlbumAdapter$ViewHolder) convertView.getTag();
		} else {
			holder = new SystemAlbumAdapter$ViewHolder();
			convertView = mInflater
					.inflate(2130903182, null);
			holder.album_img = (ImageView) convertView
					.findViewById(R.id.albums_item_child_img);
			holder.album_select_img = (ImageView) convertView
					.findViewById(R.id.albums_item_child_select);

			holder.album_name_tv = (TextView) convertView
					.findViewById(R.id.albums_item_child_name);
			holder.album_count_tv = (TextView) convertView
					.findViewById(R.id.albums_item_child_photo_count);
			convertView.setTag(holder);
		}
		// 判断处理数据
		if (mList == null || mList.size() <= 0) {
			return convertView;
		}
		if (position >= mList.size()) {
			return convertView;
		}
		// 取数据
		SystemAlbum systemAlbum = mList.get(position);
		// 设置图片信息
		holder.album_name_tv.setText(systemAlbum.name);
		holder.album_count_tv
				.setText(String.format(countText, systemAlbum.count));
		if (selectPosition == position) {
			holder.album_select_img.setVisibility(View.VISIBLE);
		} else {
			holder.album_select_img.setVisibility(View.GONE);
		}
		int degree = AlbumTools.getDegree(systemAlbum.orientation);
		String source = ThumbnailsUtil.MapgetHashValue(
				systemAlbum.img_id, null);
		// 设置图片
		if (source != null) {
			File file = new File(source);
			if (file.exists()) {
				// No load is started when the image view's tag already equals this path.
				if (!source.equals(holder.album_img.getTag())) {
					DataProvider.getInstance().getImgFromLocal(source,
							holder.album_img, mImageDefault,  150, 150,
							degree, false);
				}
			} else {
				if (systemAlbum.path != null
						&& !systemAlbum.path.equals(holder.album_img
								.getTag())) {
					DataProvider
							.getInstance()
							.getImgFromLocal(systemAlbum.path,
									holder.album_img, mImageDefault,
									 150, 150, degree, false);
				}
			}
		} else {
			if (systemAlbum.path != null
					&& !systemAlbum.path.equals(holder.album_img
							.getTag())) {
				DataProvider
						.getInstance()
						.getImgFromLocal(systemAlbum.path, holder.album_img,
								mImageDefault, 150, 150,
								degree, false);
			}
		}

		return convertView;
	}

}
