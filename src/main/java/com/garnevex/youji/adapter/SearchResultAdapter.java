/*
 * Shows each Article from a search as a row with its face image and both titles. The row and its
 * injected ViewHolder are created only when no recycled view is given; binding then reads the
 * holder from the view's tag.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garnevex.common.DataProvider;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.Article;

import java.util.List;

public class SearchResultAdapter extends BaseAdapterEx<Article> {

	public SearchResultAdapter(Context context, List<Article> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater
					.inflate(2130903180, parent, false);
			holder = new ViewHolder(convertView);
			// The image height is fixed once from a dimension when the row is inflated, so
			// recycled rows keep it without resetting.
			holder.faceImg.getLayoutParams().height = mContext.getResources().getDimensionPixelSize(2131230742);
			convertView.setTag(holder);
		}

		holder = (ViewHolder) convertView.getTag();

		// When the list is null or too short for this position, the row keeps its previous
		// content.
		if (mList != null && mList.size() > position) {
			Article article = mList.get(position);
			holder.titleSmallText.setText(article.short_title);
			holder.titleBigText.setText(article.title);
			DataProvider.getInstance().getImage(article.face, holder.faceImg, 2, true, mImageDefault, 600, 0) ;
		}
		return convertView;
	}

	public static class ViewHolder {
		@InjectView(R.id.face_img)
		ImageView faceImg;
		@InjectView(R.id.title_tv_small)
		TextView titleSmallText;
		@InjectView(R.id.title_tv_big)
		TextView titleBigText;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
