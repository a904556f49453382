/*
 * Fills rows of the comment_item layout with a comment's author, avatar, time and text, reusing an
 * AlbumViewHolder kept in each row's tag. When the comment replies to another user, the text is
 * prefixed with that user's name and drawn in gray.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.youji.R;
import com.garnevex.youji.bean.Comment;

import java.util.List;

import unnamed.AlbumViewHolder;

public class CommentAdapter extends BaseAdapterEx<Comment> {
	public CommentAdapter(Context context, List<Comment> list, int imageDefault) {
		super(context, list, imageDefault);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.comment_item, null);
			holder = new AlbumViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(2131558590);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.auhtor_face_img);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.item_album_date_tv);
			holder.countView = (TextView) convertView
					.findViewById(R.id.comment_ds_tv);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}

		Comment comment = (Comment) mList.get(position);
		
		holder.countView.setText(comment.format_ctime);
		
		// A comment is treated as a reply only when neither user_id nor puser_id is the string "0"
		// and both puser and content are present; any other comment shows its content unchanged.
		if(!"0".equals(comment.user_id) && !"0".equals(comment.puser_id) && comment.puser!=null && comment.content!=null){
			try {
				String huifu = "回复:"  + comment.puser.name + " " + comment.content;
				String huifusr = "" +huifu;
				 SpannableStringBuilder builder = new SpannableStringBuilder(huifusr);
				    //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
				    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.GRAY);
				    // The span covers the whole built string, and SPAN_EXCLUSIVE_INCLUSIVE would
				    // also stretch it over text appended at the end.
				    builder.setSpan(redSpan, 0, huifu.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				    holder.dateView.setText(builder);
			} catch (Exception e) {
				// If building the styled text throws, the plain content is shown instead, so the
				// row never keeps an earlier comment's text.
				e.printStackTrace();
				
				holder.dateView.setText(comment.content);
			}
		}else{
			holder.dateView.setText(comment.content);
		}

		// Without a user, the name is cleared and the default image is set, so a recycled row does
		// not keep another author.
		if (comment.user != null) {
			holder.titleView.setText(comment.user.name);
			DataProvider.getInstance().getImage(comment.user.logo,
					holder.imageView, 2, true,
					mImageDefault, 100, 100);
		} else {
			holder.titleView.setText("");
			holder.imageView.setImageBitmap(mImageDefault);
		}

		return convertView;
	}

}
