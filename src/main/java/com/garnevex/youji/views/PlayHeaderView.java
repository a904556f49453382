/*
 * A header for album playback that fills itself with the item_album_face layout, hides most of its
 * parts and keeps the day, month, photo count, album name and cover image. The layout is built in
 * onFinishInflate, and setPhotos then shows the entry at mIndex, which nothing in this class
 * changes from 0. The cover is loaded from a local file through FileManager with a
 * LocalImageCallback that receives this view, and release clears the image. stop only logs, while
 * start and onClick do nothing.
 */
package com.garnevex.youji.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevex.common.file.FileManager;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.R;
import com.garnevex.youji.local.bean.AlbumInfo;
import com.garnevex.youji.tools.AlbumTools;

import java.util.List;

import unnamed.LocalImageCallback;

/**
 * 相册播放头部显示View
 * 
 */
public class PlayHeaderView extends LinearLayout implements View.OnClickListener {
	private static final String TAG = "PhotoPlayView";
	// 日期
	private TextView photo_day_tv;
	private TextView photo_num_tv;
	private TextView photo_month_tv;
	private TextView item_album_face_name_tv;
	// 封面图片
	public ImageView album_face_img;
	// 实际图片
	private Bitmap currentBitmap = null;
	private int mIndex = 0;

	private static final int OFFSET = 0;
	private int mItemHeight = 0;

	public PlayHeaderView(Context context) {
		super(context);
	}

	public PlayHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		// init adds the content view before the superclass hook runs.
		init();
		super.onFinishInflate();
	}

	private void init() {
		// getDimension returns pixels as a float; casting to int drops the fraction.
		mItemHeight = (int) getResources().getDimension(R.dimen.albumplay_header_height);

		// Because the layout is inflated with no parent, its root layout params are not applied,
		// and addView gives it this LinearLayout's default params.
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_album_face, null);

		// 右边和左侧相册背景
		ImageView album_img1_rl = (ImageView) contentView.findViewById(R.id.album_img1_rl);
		ImageView album_img2_rl = (ImageView) contentView.findViewById(R.id.album_img2_rl);

		// 设置日期
		photo_day_tv = (TextView) contentView.findViewById(R.id.photo_day_tv);
		photo_num_tv = (TextView) contentView.findViewById(R.id.photo_num_tv);

		View photo_info_layout = contentView.findViewById(R.id.photo_info_layout);

		TextView photo_month_info = (TextView) contentView.findViewById(R.id.photo_month_info);
		photo_month_info.setVisibility(View.GONE);

		photo_month_tv = (TextView) contentView.findViewById(R.id.photo_month_tv);

		// 设置相册名字
		item_album_face_name_tv = (TextView) contentView.findViewById(R.id.item_album_face_name_tv);

		LinearLayout album_event_layout = (LinearLayout) contentView.findViewById(R.id.album_event_layout);

		ImageView hor_line_iv = (ImageView) contentView.findViewById(R.id.hor_line_iv);

		/***********类别标签*************/
		TextView album_type_tv = (TextView) contentView.findViewById(R.id.album_type_tv);

		TextView item_name_tv = (TextView) contentView.findViewById(R.id.item_name_tv);
		// 图片封面
		album_face_img = (ImageView) contentView.findViewById(R.id.album_face_img);

		// The cover image is set to fill its parent in both directions.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		album_face_img.setLayoutParams(lp);

		// These hidden parts are never shown again in this class; only the fields kept above are
		// updated.
		album_img1_rl.setVisibility(View.GONE);
		album_img2_rl.setVisibility(View.GONE);
		album_event_layout.setVisibility(View.GONE);
		hor_line_iv.setVisibility(View.GONE);
		album_type_tv.setVisibility(View.GONE);
		item_name_tv.setVisibility(View.GONE);
		photo_info_layout.setVisibility(View.GONE);

		this.addView(contentView);
	}

	/**
	 * 初始化数据
	 * 
	 * @param tp
	 */
	public void setPhotos(List<AlbumInfo> tp) {
		// A null or empty list leaves the current contents unchanged; otherwise only the element
		// at mIndex is shown.
		if (tp != null && tp.size() != 0) {
			AlbumInfo photo = tp.get(mIndex);
			initViews(photo);
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews(AlbumInfo photo) {
		if (photo != null) {
			// Only a three-element result is used, with index 2 as the day and index 1 as the
			// month, shown as "/ " + month + "月". Any other result blanks both fields.
			String[] yearMonthDay = AlbumTools.getYearMonthDay(photo.getDate());
			if (yearMonthDay != null && yearMonthDay.length == 3) {
				photo_day_tv.setText("" + yearMonthDay[2]);
				photo_month_tv.setText("/ " + yearMonthDay[1] + "月");
			} else {
				photo_day_tv.setText("");
				photo_month_tv.setText("");
			}
			// 设置相册名字
			item_album_face_name_tv.setText(photo.name);
			// 图片数量
			photo_num_tv.setText("" + photo.count);

			loadBitmap(photo);
		}
	}

	private void loadBitmap(AlbumInfo info) {

		// The cover path, 600, 0 and the rotation from AlbumTools.getDegree(orientation) are
		// passed to FileManager, and the result goes to a LocalImageCallback holding this view.
		FileManager.loadImgFormLocal(info.getFace(), 600, 0, AlbumTools.getDegree(info.orientation),
				new LocalImageCallback(this));
	}

	/**
	 * 停止相册
	 */
	public void stop() {
		LogManager.d(TAG, "stop ----");
	}

	public void start() {
	}

	public void release() {
		// The image is cleared before recycling, so the ImageView no longer refers to the bitmap
		// when it is recycled.
		album_face_img.setImageBitmap(null);
		if (currentBitmap != null) {
			currentBitmap.recycle();
			currentBitmap = null;

		}
	}

	@Override
	public void onClick(View v) {
	}

}
