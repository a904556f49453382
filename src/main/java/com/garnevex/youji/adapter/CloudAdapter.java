/*
 * Binds TravelNote cloud entries to rows of the photos_album_of_person_cloud layout and offers a
 * delete confirmation. getView reads the row's CloudAdapter$ViewHolder from its tag, writes the
 * note's date, counts and title, and resets every toggled view. It then loads the cover and
 * attaches listeners that carry this adapter and the note. delCloud shows a dialog whose confirm
 * listener receives that same note.
 */
package com.garnevex.youji.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.DateFormat;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.fragment.CloudYoujiFragment;
import com.garnevex.youji.tools.AlbumTools;

import java.util.List;

import unnamed.CloudDeleteClickListener;
import unnamed.CloudDeleteConfirmListener;
import unnamed.CloudDetailClickListener;
import unnamed.ShareYoujiClickListener;

public class CloudAdapter extends BaseAdapterEx<TravelNote> {
	public CloudYoujiFragment cloudYoujiFragment;

	public CloudAdapter(Context context, List<TravelNote> list,
			CloudYoujiFragment cloudYoujiFragment) {
		super(context, list, R.drawable.yiji_default);
		this.cloudYoujiFragment = cloudYoujiFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is offered for reuse; the holder goes into the tag so
		// the read below works for new and recycled rows alike.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.photos_album_of_person_cloud, null);
			CloudAdapter$ViewHolder holder = new CloudAdapter$ViewHolder(convertView);
			convertView.setTag(holder);
		}

		CloudAdapter$ViewHolder holder = (CloudAdapter$ViewHolder) convertView.getTag();

		TravelNote note = (TravelNote) mList.get(position);

		// start_time is treated as seconds and multiplied by 1000 for the millisecond formatter;
		// the long literal makes the product use long arithmetic.
		String[] mTimes = AlbumTools.getYearMonthDay(DateFormat
				.longToString(note.start_time * 1000l, "yyyy-MM-dd"));
		// If the split does not give exactly three parts, both date views are blanked so a
		// recycled row never keeps another note's date; otherwise index 2 is the day and index 1
		// the month.
		if (mTimes == null || mTimes.length != 3) {
			holder.photoDayTv.setText("");
			holder.photoMonthTv.setText("");
		} else {
			holder.photoDayTv.setText(mTimes[2] + "");
			holder.photoMonthTv.setText("/ " + mTimes[1] + "月");
		}
		holder.browerTv.setText(note.browse_nr + "");
		holder.itemAlbumFaceNameTv.setText(note.title);
		holder.photoNumTv.setText(note.image_count + "");

		if (position == getCount() - 1) {
			holder.dividerLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.dividerLayout.setVisibility(View.VISIBLE);
		}

		// These states are set on every call, not only for new rows, because a recycled row may
		// still show another note's state.
		holder.photoShareLl.setVisibility(View.VISIBLE);
		holder.photoUploadingLl.setVisibility(View.GONE);
		holder.uploadedTv.setVisibility(View.GONE);
		holder.uploadTv.setVisibility(View.GONE);
		holder.uploadFailedTv.setVisibility(View.GONE);
		holder.rankingFlagIv
				.setVisibility(note.is_on_list == 1 ? View.VISIBLE : View.GONE);
		holder.youjiContributedTv.setVisibility(View.GONE);
		holder.youjiContributeTv.setVisibility(View.GONE);
		holder.youjiEditTv.setVisibility(View.GONE);
		holder.moreLayout.setVisibility(View.GONE);
		holder.moreEditImg.setVisibility(View.GONE);
		holder.cloudDelImg.setVisibility(View.VISIBLE);
		holder.photoShareLl.setOnClickListener(new ShareYoujiClickListener(this,
				note));

		DataProvider.getInstance().getImage(note.face, holder.albumFaceImg,
				2, true, mImageDefault, 0, 0);

		// 跳转云游详情
		holder.albumFaceImg.setOnClickListener(new CloudDetailClickListener(
				this, note));

		// 删除
		holder.cloudDelImg.setOnClickListener(new CloudDeleteClickListener(this, note));
				
		return convertView;
	}
	public final void delCloud(TravelNote note) {
		String mBackHomeMsg = mContext.getResources().getString(
				R.string.youji_del);
		String mBackHomeSure = mContext.getResources().getString(R.string.ok);
		String mBackHomeCancel = mContext.getResources().getString(
				R.string.cancel);
		String title = mContext.getResources().getString(R.string.delete);
		// The negative button has no listener, so cancelling only closes the dialog and the note
		// is left as it is.
		AlertDialog.Builder saveCurrentEditDialog = new AlertDialog.Builder(
				mContext).setMessage(mBackHomeMsg).setPositiveButton(
				mBackHomeSure, new CloudDeleteConfirmListener(this, note))
				.setNegativeButton(mBackHomeCancel, null);
		saveCurrentEditDialog.show();
	}
}
