/*
 * Shows a list of Gowith posts. getView inflates or reuses a row, caches its holder in the view's
 * tag and passes the item to the static setupView, which fills the text, avatar, thumbnail strip
 * and buttons and attaches click listeners. setupView, the four-argument del and attention are
 * static and take the list, adapter and context as arguments, so they work without an adapter
 * instance. setupView treats a null adapter as a display outside a list. The instance methods del
 * and refresh find items in the backing list by id and then redraw the list.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.garnevex.common.DataProvider;
import com.garnevex.common.constant.HttpConstant.App;
import com.garnevex.common.constant.URLFactory;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.DialogTools;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Gowith;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttentionDataListener;
import unnamed.GowithAttentionClickListener;
import unnamed.GowithCommentClickListener;
import unnamed.GowithDeleteClickListener;
import unnamed.GowithImagesClickListener;
import unnamed.GowithUserClickListener;
import unnamed.PostDeleteDialogListener;

/**
 * 结伴显示
 */
public class GowithAdapter extends BaseAdapterEx<Gowith>{

	/**
	 * Thumbnail side length in pixels, which getImagView reads. It is shared by all instances and
	 * recomputed by each constructor. Example: with a screen width of 1080 and dip2px returning
	 * 273 for 91, each tile is (1080 - 273) / 3 = 269 pixels square.
	 */
	private static int mImgSize;

	/**
	 * Mode value written onto each item in getView. setupView shows the delete button instead of
	 * the follow button when it is 3.
	 */
	private int mWhat;
	private Bitmap mHeaderDefault;
	
	public GowithAdapter(Context context, List<Gowith> list,int what) {
		super(context, list, 2130837738);
		mWhat = what;
		mHeaderDefault = BitmapTools.decodeResource(mContext, R.drawable.personal_default_header);
		mImgSize = (YoujiApplication.mScreenWidth - DisplayMetricsTools.dip2px(mContext, 91)) / 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			Gowith item = mList.get(position);
			// The mode is copied onto the bean because setupView is static and reads it from the
			// item, not from the adapter.
			item.mWhat = mWhat;
			// A holder is created only for a newly inflated row; recycled rows reuse the holder
			// stored in their tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.gowith_list_item, parent, false);
				GowithAdapter$ViewHolder vh = new GowithAdapter$ViewHolder(convertView);
				convertView.setTag(vh);
			}
			setupView(item, (GowithAdapter$ViewHolder) convertView.getTag(), mContext, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Builds one square thumbnail with sides of mImgSize pixels and a 10 dp right margin.
	 * Center-crop makes images of any aspect ratio fill the square.
	 */
	private static ImageView getImagView(Context context) {
		ImageView imgView = new ImageView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mImgSize, mImgSize);
		lp.rightMargin = DisplayMetricsTools.dip2px(context, 10);
		imgView.setLayoutParams(lp);
		imgView.setScaleType(ScaleType.CENTER_CROP);
		return imgView;
	}
	
	/**
	 * Removes the first item with the same id, not necessarily the same object, and redraws the
	 * list. The break ends the for-each loop right after the removal, so it never advances over
	 * the changed list. Nothing happens when the list is null or no id matches.
	 */
	public void del(Gowith gowith) {
		if (mList != null) {
			for (Gowith item : mList) {
				if (item.id == gowith.id) {
					mList.remove(item);
					notifyDataSetChanged();
					break;
				}
			}
		}
	}
	
	/**
	 * Copies only the follow flag, and only onto the first item with a matching id whose flag
	 * differs, so an unchanged flag causes no redraw. Example: if the list holds id 7 with flag 0
	 * and the incoming post is id 7 with flag 1, the stored item becomes 1 and the list redraws
	 * once.
	 */
	public void refresh(Gowith gowith) {
		if (mList != null) {
			for (Gowith item : mList) {
				if (item.id == gowith.id && gowith.is_attention != item.is_attention) {
					item.is_attention = gowith.is_attention;
					notifyDataSetChanged();
					break;
				}
			}
		}
	}
	
	/**
	 * Only asks the user to confirm the deletion. The confirm action is handed to
	 * PostDeleteDialogListener together with the post, adapter and context.
	 */
	public static void del(Gowith gowith,List<Gowith> mList,BaseAdapter mAdapter ,Context context){
		DialogTools.getMessageDialog(context, null, "确定要删除该结伴信息吗", 
				context.getResources().getString(R.string.sure), 
				context.getResources().getString(R.string.cancel),null,
				new PostDeleteDialogListener(gowith, mAdapter, context)
				).show();
	}
	
	/**
	 * Chooses the request from the current flag. A value of 1 requests cancelling the follow, and
	 * any other value requests adding it; both use the post id as a string. The reply goes to
	 * AttentionDataListener with the list, the adapter and the tapped view.
	 */
	public static void attention(Gowith gowith,List<Gowith> mList,BaseAdapter mAdapter ,View attentionView ,Context context){
		String url = null;
		if (gowith.is_attention == 1) {
			url = URLFactory.getCancelAttention(App.YOUJI, "5", gowith.id+"");
		} else {
			url = URLFactory.getAddAttention(App.YOUJI, "5", gowith.id+"");
		}
		DataProvider.getInstance().getData(url, false, new AttentionDataListener(gowith, mAdapter, mList, attentionView, context));
	}
	
	/**
	 * Fills one holder from one post. Every view's state and listener is set on each call because
	 * a recycled holder still shows the previous post's values.
	 */
	public static void setupView(final Gowith gowith ,GowithAdapter$ViewHolder holder,final Context context,final BaseAdapter mAdapter){
		if (gowith.user != null) {
			Bitmap defaultImg =BitmapTools.decodeResource(YoujiApplication.mApplication,R.drawable.personal_default_header);
			DataProvider.getInstance().getImage(gowith.user.logo, holder.userHeader,
					2, true, defaultImg, 200, 0);
			holder.userName.setText(gowith.user.nick);
		} else {
			holder.userHeader.setTag(null);
			holder.userHeader.setImageResource(R.drawable.personal_default_header);
			holder.userName.setText("");
		}
		
		holder.ctime.setText(gowith.format_ctime);
		
		/**描述内容**/
		holder.description.setText(gowith.content);
		
		// Joins province, city and spot with commas; for example A, B and C give "A,B,C".
		String locatin = gowith.aim_province+","+gowith.aim_city+","+gowith.aim_spots;
		holder.toLocation.setText(locatin);
		holder.time.setText(gowith.format_start_time);
		// Appends the "people following" suffix to the count, so 12 gives "12人关注".
		holder.attentionCount.setText(gowith.attenttion_nr+"人关注");
		String location = gowith.start_city;
		holder.location.setText(location);
		
		/**图片信息**/
		if (gowith.resource != null && gowith.resource.size() > 0) {
			holder.imgsLayout.setVisibility(View.VISIBLE);
			// Removes thumbnails left from an earlier post before adding one per resource, in
			// resource order. A single tap listener covers the whole strip and gets every file
			// path.
			holder.imgsLayout.removeAllViews();
			ArrayList<String> imgList = new ArrayList<String>();
			for (com.garnevex.youji.bean.Gowith.ResourceEntity res : gowith.resource) {
				ImageView imgView = getImagView(context);
				holder.imgsLayout.addView(imgView);
				imgList.add(res.file);
				DataProvider.getInstance().getImage(res.file, imgView, 2, true, null, 300,0);
			}
			holder.imgsLayout.setOnClickListener(new GowithImagesClickListener(gowith, context, imgList));
		} else {
			holder.imgsLayout.setVisibility(View.GONE);
		}
		
		/**删除还是关注**/
		if (gowith.mWhat == 3) {
			holder.attention.setVisibility(View.GONE);
			holder.del.setVisibility(View.VISIBLE);
		} else {
			holder.attention.setVisibility(View.VISIBLE);
			holder.del.setVisibility(View.GONE);
		}
		
		/**是否已关注**/
		if (gowith.is_attention == 1) {
			holder.attention.setSelected(true);
		} else {
			holder.attention.setSelected(false);
		}
		
		/**失效**/
		if (gowith.status == 3) {
			// INVISIBLE rather than GONE keeps the badge's space in the layout whether or not it
			// shows.
			holder.invalid .setVisibility(View.VISIBLE);
		} else {
			holder.invalid.setVisibility(View.INVISIBLE);
		}
		
		// Listeners are replaced on every bind so a recycled row acts on its current post.
		holder.userHeader.setOnClickListener(new GowithUserClickListener(gowith, context));
		
		holder.attention.setOnClickListener(new GowithAttentionClickListener(gowith, holder, context));
		
		holder.del.setOnClickListener(new GowithDeleteClickListener(gowith, mAdapter, context));
		
		// When no adapter is given, no row tap listener is set and the description may run to 100
		// lines.
		if (mAdapter != null) {
			holder.rootView.setOnClickListener(new GowithCommentClickListener(gowith, context));
		} else {
			holder.description.setMaxLines(100);
		}
	}
	
}
