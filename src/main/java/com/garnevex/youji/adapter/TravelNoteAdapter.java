/*
 * Feeds a list of TravelNote items as two row kinds: notes of type 2 get the full travel note row,
 * and every other type gets an ad row showing only a cover image. getView inflates the matching
 * layout when no recycled view is given and keeps its holder in the tag. It then binds images
 * through DataProvider, text and counters, and click listeners built from this adapter and the row
 * position. firstVideoIndex persists across getView calls, so the gold indicator stays on the
 * first video note that was bound. Any exception while binding is printed, and the row is returned
 * in whatever state it reached.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.BitmapTools;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.R;
import com.garnevex.youji.YoujiApplication;
import com.garnevex.youji.bean.TravelNote;
import com.garnevex.youji.iface.IFace.IOnListItemClick;

import java.util.List;

import unnamed.NoteActionListener;
import unnamed.NoteCommentClickListener;
import unnamed.NoteItemClickListener;
import unnamed.NoteLikeClickListener;
import unnamed.NoteMoreClickListener;
import unnamed.NoteOpenClickListener;
import unnamed.NoteShareClickListener;
import unnamed.VideoGuideClickListener;

public class TravelNoteAdapter extends BaseAdapterEx<TravelNote> {

    /**
     * The avatar placeholder is decoded once in the constructor and reused for the author avatar
     * and every commenter avatar.
     */
    private Bitmap mHeaderDefault;
    // position of the first video item; only that item shows the gold animation
    private int firstVideoIndex = -1;

    /**
     * Starts as a NoteActionListener over this adapter, but the constructor replaces it with the
     * caller's listener.
     */
    public IOnListItemClick mIOnListItemClick = new NoteActionListener(this);

    public TravelNoteAdapter(Context context, List<TravelNote> list, IOnListItemClick onListItemCLick) {
        // The base class receives the article placeholder drawable along with the context and
        // list.
        super(context, list, R.drawable.default_article);
        mHeaderDefault = BitmapTools.decodeResource(mContext, R.drawable.default_pic);
        mIOnListItemClick = onListItemCLick;
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, 0 and 1, matching getItemViewType, so ListView recycles ad rows and
        // note rows in separate pools.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The default is 1 (ad row), and only note.type 2 maps to 0 (travel note row). For
        // example, type 2 gives 0 and type 3 gives 1.
        int type = 1;
        TravelNote note = mList.get(position);
        switch (note.type) {
            case 2:
                type = 0;
                break;
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TravelNote travelNote = null;
        // The item is fetched first, so a bad position throws into the catch before any inflation
        // and the given convertView is returned as is, which may be null.
        try {
            travelNote = mList.get(position);
            // A non-null convertView comes from the pool of the same view type, so its tag already
            // holds the matching holder class.
            if (convertView == null) {
                if (getItemViewType(position) == 1) {
                    convertView = mInflater.inflate(R.layout.item_note_ad, parent, false);
                    convertView.setTag(new TravelNoteAdapter$AdViewHolder(convertView));
                } else {
                    convertView = mInflater.inflate(R.layout.item_travel_note, parent, false);
                    convertView.setTag(new TravelNoteAdapter$YoujiViewHolder(convertView));
                }
            }
            if (getItemViewType(position) == 1) {
                TravelNoteAdapter$AdViewHolder holder = (TravelNoteAdapter$AdViewHolder) convertView.getTag();
                DataProvider.getInstance().getImage(travelNote.face, holder.faceImg, 2, true, mImageDefault, 600, 0);
                // A new listener is created on each bind, so a click reports the current position
                // rather than the one the recycled view was first bound to.
                holder.faceImg.setOnClickListener(new NoteItemClickListener(this, position));
            } else {
                TravelNoteAdapter$YoujiViewHolder holder = (TravelNoteAdapter$YoujiViewHolder) convertView.getTag();
                DataProvider.getInstance().getImage(travelNote.face, holder.faceImg, 2, true, mImageDefault, 600, 0);
                // Sets the play area's height to the screen width held by YoujiApplication.
                holder.play_view.getLayoutParams().height = YoujiApplication.mScreenWidth;
                holder.play_view.setupView(travelNote);

                // Only a video note (sub_type 2) can show the gold icon, and only at
                // firstVideoIndex. If video notes sit at positions 4 and 7 and position 4 is bound
                // first, row 4 shows the icon and row 7 hides it, even after scrolling back. Every
                // other path sets GONE, so recycled rows do not carry the icon over.
                if (travelNote.sub_type == 2) {
                    if (firstVideoIndex == -1) {
                        firstVideoIndex = position;
                    }
                    if (firstVideoIndex == position) {
                        holder.gold_iv.setVisibility(View.VISIBLE);
                        // The animation starts only when the drawable is an AnimationDrawable; any
                        // other drawable is simply shown.
                        if (holder.gold_iv.getDrawable() instanceof AnimationDrawable) {
                            ((AnimationDrawable) holder.gold_iv.getDrawable()).start();
                        }
                        holder.gold_iv.setOnClickListener(new VideoGuideClickListener(this, holder));
                    } else {
                        holder.gold_iv.setVisibility(View.GONE);
                    }
                } else {
                    holder.gold_iv.setVisibility(View.GONE);
                }

                // The share icon is shown only when share_url is non-empty.
                if (StringUtils.isEmpty(travelNote.share_url)) {
                    holder.shareIv.setVisibility(View.GONE);
                } else {
                    holder.shareIv.setVisibility(View.VISIBLE);
                }

                holder.titleTv.setText(travelNote.title);
                // browse_count is a format pattern filled with browse_nr.
                holder.browseCountTv.setText(String.format(mContext.getString(R.string.browse_count), travelNote.browse_nr));
                // Appending an empty string turns the count into text, so a numeric value is not
                // taken by setText as a string resource id.
                holder.praiseNrTv.setText(travelNote.agree_nr + "");
                holder.commentNrTv.setText(travelNote.comment_nr + "");
                holder.ctimeTv.setText(travelNote.format_ctime);
                // The praised icon is used when is_agree is 1, and the plain icon otherwise.
                // setBounds gives the drawable its natural size, which setCompoundDrawables needs
                // because it does not size drawables itself.
                Drawable flagStudent = mContext.getResources().getDrawable(travelNote.is_agree == 1 ? R.drawable.icon_praised : R.drawable.icon_praise);
                flagStudent.setBounds(0, 0, flagStudent.getMinimumWidth(), flagStudent.getMinimumHeight());
                holder.praiseNrTv.setCompoundDrawables(flagStudent, null, null, null);

                // With a null user, the name is cleared and the avatar shows the placeholder.
                if (travelNote.user != null) {
                    holder.userNameImg.setText(travelNote.user.nick);
                    DataProvider.getInstance().getImage(travelNote.user.logo, holder.userHeaderImg, 2, true, mHeaderDefault, 100, 100);
                } else {
                    holder.userNameImg.setText("");
                    holder.userHeaderImg.setTag(null);
                    holder.userHeaderImg.setImageBitmap(mHeaderDefault);
                }

                if (travelNote.is_collection == 1) {
                    holder.praiseIv.setVisibility(View.GONE);
                } else {
                    holder.praiseIv.setVisibility(View.GONE);
                }

                // The preview shows the first comment's text and up to three commenter avatars.
                // The strip is emptied first because a recycled row still holds the avatars of its
                // previous note.
                if (travelNote.comments != null && travelNote.comments.size() != 0) {
                    holder.commentLayout.setVisibility(View.VISIBLE);
                    holder.commentTv.setText(travelNote.comments.get(0).content);
                    holder.commentHeadersLayout.removeAllViews();
                    for (int i = 0, j = 0; i < travelNote.comments.size(); i++) {
                        TravelNote.CommentsEntity comment = travelNote.comments.get(i);
                        // j counts the avatars added, so 5 comments give 3 avatars. Each avatar is
                        // inserted at index 0, so comments A, B and C appear in the strip as C, B,
                        // A.
                        if (j == 3) {
                            break;
                        }
                        // Inflating with the strip as parent but without attaching gives the
                        // avatar layout params from the strip; addView then attaches it.
                        ImageView headerImg = (ImageView) mInflater.inflate(R.layout.item_comment_header, holder.commentHeadersLayout, false);
                        holder.commentHeadersLayout.addView(headerImg, 0);
                        DataProvider.getInstance().getImage(comment.user_logo, headerImg, 2, true, mHeaderDefault, 100, 0);
                        j++;
                    }
                } else {
                    holder.commentLayout.setVisibility(View.GONE);
                }

                // Listeners are rebuilt on every bind with the current position, and are set even
                // on views hidden above.
                holder.praiseIv.setOnClickListener(new NoteLikeClickListener(this, position));
                holder.praiseNrTv.setOnClickListener(new NoteCommentClickListener(this, position));
                holder.commentNrTv.setOnClickListener(new NoteShareClickListener(this, position));
                holder.commentLayout.setOnClickListener(new NoteOpenClickListener(this, position));
                holder.shareIv.setOnClickListener(new NoteMoreClickListener(this, position));
            }
        } catch (Exception e) {
            // The failure is only printed; the row returned may be partly bound.
            e.printStackTrace();
        }
        return convertView;
    }
}
