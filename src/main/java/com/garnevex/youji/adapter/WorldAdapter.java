/*
 * Lists Article items as image-led cards with a title, comment and browse counters, and a cover
 * image. When built with a non-empty list it pre-inflates four rows into mViews. getView hands
 * each of these out at most once for a new row; otherwise, getInitView inflates a fresh row,
 * builds its holder and stores it in the tag. Binding hides the text for type 3 articles, requests
 * the cover through DataProvider only when the face differs from the image view's tag, and hides
 * the divider under the last row. Exceptions during binding are logged through LogManager.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.iface.IFace.IOnListItemClick;

import java.util.ArrayList;
import java.util.List;

import unnamed.WorldArticleClickListener;
import unnamed.WorldCellClickListener;
import unnamed.WorldItemClickListener;

public class WorldAdapter extends BaseAdapterEx<Article> {

    public IOnListItemClick mIOnListItemClick;
    private ArrayList<View> mViews; //预先创建的列表项View,按位置复用

    public WorldAdapter(Context context, List<Article> list, IOnListItemClick onListItemClick) {
        super(context, list, R.drawable.default_video);
        mIOnListItemClick = onListItemClick;
        // For a null or empty list, mViews stays null.
        if (list != null && list.size() > 0) {
            mViews = new ArrayList<View>();
            // Four rows are made, one for each of positions 0 to 3 in getView.
            mViews.add(getInitView());
            mViews.add(getInitView());
            mViews.add(getInitView());
            mViews.add(getInitView());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                try{
                // Positions 0 to 3 take each pre-inflated view once. A later position, or a null
                // mViews, throws here and falls back to a fresh row.
                convertView = mViews.set(position, null);
                // set returns the slot's previous element. A slot already handed out holds null,
                // so asking for that position again builds a fresh row.
                if (convertView == null) {
                    convertView = getInitView();
                }
                }catch (Exception e){
                    convertView=getInitView();
                }

            }
            // Every row this adapter returns comes from getInitView, so the tag holds a
            // WorldAdapter$ViewHolder.
            WorldAdapter$ViewHolder holder = (WorldAdapter$ViewHolder) convertView.getTag();
            // For an empty list or a position past its end, the row is returned unbound.
            if (mList != null && mList.size() > 0 && position < mList.size()) {
                final Article article = mList.get(position);
                holder.item_title_tv.setText(article.title);
                // The title's paint gets fake bold again on each bind.
                holder.item_title_tv.getPaint().setFakeBoldText(true);
                holder.comment_count_tv.setText(article.comment_nr + "");
                holder.article_brower_tv.setText(article.browse_nr + "");
                // Type 3 articles show only the cover, with the title, counters and share block
                // hidden. Other types restore the three text views, since a recycled row may come
                // from a type 3 item. The share block stays hidden for every type.
                if (article.type == 3) {
                    holder.item_title_tv.setVisibility(View.GONE);
                    holder.comment_count_tv.setVisibility(View.GONE);
                    holder.article_brower_tv.setVisibility(View.GONE);
                    holder.photo_share_ll.setVisibility(View.GONE);
                } else {
                    if (holder.item_title_tv.getVisibility() != View.VISIBLE) {
                        holder.item_title_tv.setVisibility(View.VISIBLE);
                    }
                    if (holder.comment_count_tv.getVisibility() != View.VISIBLE) {
                        holder.comment_count_tv.setVisibility(View.VISIBLE);
                    }
                    if (holder.article_brower_tv.getVisibility() != View.VISIBLE) {
                        holder.article_brower_tv.setVisibility(View.VISIBLE);
                    }
                    holder.photo_share_ll.setVisibility(View.GONE);
                }

                // For an empty face, the tag is cleared and the placeholder bitmap is shown
                // directly.
                if (StringUtils.isEmpty(article.face)) {
                    holder.album_face_img.setTag(null);
                    holder.album_face_img.setImageBitmap(mImageDefault);
                }

                // A null face skips the request. When the tag already equals the face, the cover
                // is left as it is rather than requested again.
                if (article.face != null && !article.face.equals(holder.album_face_img.getTag())) {
                    DataProvider.getInstance().getImage(article.face, holder.album_face_img, 2, true, mImageDefault, 600, 0);
                }

                // Listeners are recreated on each bind, so they carry the current position or
                // article.
                holder.photo_share_tv.setOnClickListener(new WorldItemClickListener(this, position));
                holder.photo_share_ll.setOnClickListener(new WorldCellClickListener(this, position));
                holder.album_face_img.setOnClickListener(new WorldArticleClickListener(this, article));

                // The divider is hidden only under the last row; with 5 articles that is position
                // 4.
                if (position == getCount()-1) {
                    holder.divider.setVisibility(View.GONE);
                }else{
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            LogManager.e(TAG, "getView", e);
        }
        return convertView;
    }

    /**
     * Inflates one card, finds its views into a new holder and caps the title width.
     */
    private View getInitView() {
        View convertView;
        WorldAdapter$ViewHolder holder = new WorldAdapter$ViewHolder();
        // With no parent given, the root's layout_ attributes are not applied.
        convertView = mInflater.inflate(R.layout.item_world_fragment, null);
        holder.item_title_tv = (TextView) convertView.findViewById(R.id.item_title_tv);
        holder.photo_share_ll = (LinearLayout) convertView.findViewById(R.id.photo_share_ll);
        holder.photo_share_tv = (TextView) convertView.findViewById(R.id.photo_share_tv);
        holder.comment_count_tv = (TextView) convertView.findViewById(R.id.comment_count_tv);
        holder.article_brower_tv = (TextView) convertView.findViewById(R.id.article_brower_tv);
        holder.album_face_img = (ImageView) convertView.findViewById(R.id.album_face_img);
        holder.divider = convertView.findViewById(R.id.divider);

        // The title is capped at 13 ems when the screen width is 1080 or more, and at 10 below
        // that, so a width of 720 gets 10.
        if (YoujiApplication.mScreenWidth >= 1080) {
            holder.item_title_tv.setMaxEms(13);
        } else {
            holder.item_title_tv.setMaxEms(10);
        }
        // getView relies on this tag to rebind a row without another findViewById.
        convertView.setTag(holder);
        return convertView;
    }
}
