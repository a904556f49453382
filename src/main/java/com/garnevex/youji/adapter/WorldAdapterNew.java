/*
 * Shows a list of ArticleBlock items, one row per block, with an optional group header above the
 * first block of each title. pickOutTitle rebuilds mTitleMap from mList at construction and in
 * notifyDataSetChanged, and getView reads that map to decide on the header. getView then picks the
 * image layout from the block's template and hands cover loading to DataProvider. Taps on covers
 * and on the "more" area go to WorldNewsClickListener with the row position.
 */
package com.garnevex.youji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevex.common.DataProvider;
import com.garnevex.common.tools.DisplayMetricsTools;
import com.garnevex.common.tools.LogManager;
import com.garnevex.common.tools.StringUtils;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.bean.ArticleBlock;
import com.garnevex.youji.iface.IFace;

import java.util.HashMap;
import java.util.List;

import unnamed.WorldNewsClickListener;

public class WorldAdapterNew extends BaseAdapterEx<ArticleBlock> {

    private HashMap<String, Integer> mTitleMap;

    /**
     * When false, getView hides every group header whatever mTitleMap holds.
     */
    public boolean mShowTitle = true;
    private IFace.IOnListItemClick mIOnListItemClick;

    public WorldAdapterNew(final Context context, final List<ArticleBlock> list, final IFace.IOnListItemClick mIOnListItemClick) {
        super(context, list, 2130838053);
        this.mIOnListItemClick = mIOnListItemClick;
        this.mTitleMap = new HashMap<>();
        this.pickOutTitle(this.mList);
    }

    /**
     * Same as the first constructor, except mShowTitle comes from showTitle; it is set after
     * pickOutTitle, which does not read it.
     */
    public WorldAdapterNew(final Context context, final List<ArticleBlock> list, final IFace.IOnListItemClick mIOnListItemClick, boolean showTitle) {
        super(context, list, 2130838053);
        this.mIOnListItemClick = mIOnListItemClick;
        this.mTitleMap = new HashMap<>();
        this.pickOutTitle(this.mList);
        mShowTitle = showTitle;
    }

    // Remembers the first position of each block title, so its group header is shown only once.
    private void pickOutTitle(final List<ArticleBlock> mList) {
        // A null list leaves the map unchanged. The containsKey check keeps the earliest index, so
        // titles [A, A, B] give {A=0, B=2}.
        if (this.mTitleMap != null && mList != null) {
            this.mTitleMap.clear();
            for (int i = 0; i < mList.size(); ++i) {
                final ArticleBlock block = mList.get(i);
                if (!this.mTitleMap.containsKey(block.title)) {
                    this.mTitleMap.put(block.title, i);
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The map must be rebuilt before the base class notifies; otherwise rows redrawn for new
        // data would be compared against the old list's title positions.
        this.pickOutTitle(this.mList);
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        try {
            // A row is inflated only when no recycled view is offered, and its holder goes into
            // the tag so later binds skip the id lookups.
            if (inflate == null) {
                inflate = this.mInflater.inflate(2130903187, viewGroup, false);
                inflate.setTag(new WorldAdapterNew$ViewHolder(inflate));
            }
            final WorldAdapterNew$ViewHolder viewHolder = (WorldAdapterNew$ViewHolder) inflate.getTag();
            final ArticleBlock articleBlock = this.mList.get(n);
            final Integer value = this.mTitleMap.get(articleBlock.title);
            // The header shows only at the first position of its title. With {A=0, B=2}, row 1
            // (title A) hides it because 1 != 0, and GONE removes its space.
            if (!mShowTitle || value == null || n != value) {
                viewHolder.groupLayout.setVisibility(View.GONE);
            } else {
                viewHolder.groupLayout.setVisibility(View.VISIBLE);
                viewHolder.groupTitleTv.setText(articleBlock.title);
                // Only the exact string "1" in more reveals the clickable more area. Otherwise the
                // area becomes INVISIBLE, which keeps its space in the header.
                if (StringUtils.isNotEmpty(articleBlock.more) && "1".equals(articleBlock.more)) {
                    viewHolder.groupMoreLayout.setVisibility(View.VISIBLE);
                    viewHolder.groupMoreLayout.setOnClickListener(new WorldNewsClickListener(this, n));
                } else {
                    viewHolder.groupMoreLayout.setVisibility(View.INVISIBLE);
                }
            }
            // template 1 and 3 use the single-image layout and 2 uses the two-image one; any other
            // value leaves both layouts as they were.
            switch (articleBlock.template) {
                case 1:
                    viewHolder.oneImgLayout.setVisibility(View.VISIBLE);
                    viewHolder.twoImgLayout.setVisibility(View.GONE);
                    // The height is set on every bind because a recycled row may come from a
                    // template 3 row with a taller layout.
                    setImgLayoutHeight(viewHolder.oneImgLayout, this.mContext.getResources().getDimensionPixelSize(2131230742));
                    this.setText(articleBlock.articles.get(0), viewHolder.titleTvBig, viewHolder.titleTvSmall);
                    viewHolder.faceImg.setOnClickListener(new WorldNewsClickListener(this, n));
                    DataProvider.getInstance().getImage(articleBlock.articles.get(0).face, viewHolder.faceImg, 2, true, this.mImageDefault, 600, 0);
                    return inflate;

                case 2:
                    viewHolder.oneImgLayout.setVisibility(View.GONE);
                    viewHolder.twoImgLayout.setVisibility(View.VISIBLE);
                    // Template 2 reads articles 0 and 1, so a block with fewer than two articles
                    // throws here and ends in the catch below.
                    setText(articleBlock.articles.get(0), viewHolder.titleTvBig1, viewHolder.titleTvSmall1);
                    setText(articleBlock.articles.get(1), viewHolder.titleTvBig2, viewHolder.titleTvSmall2);
                    viewHolder.faceImg1.setOnClickListener(new WorldNewsClickListener(this, n));
                    viewHolder.faceImg2.setOnClickListener(new WorldNewsClickListener(this, n));
                    DataProvider.getInstance().getImage(articleBlock.articles.get(0).face, viewHolder.faceImg1, 2, true, this.mImageDefault, 600, 0);
                    DataProvider.getInstance().getImage(articleBlock.articles.get(1).face, viewHolder.faceImg2, 2, true, this.mImageDefault, 600, 0);
                    return inflate;

                case 3:
                    viewHolder.oneImgLayout.setVisibility(View.VISIBLE);
                    viewHolder.twoImgLayout.setVisibility(View.GONE);
                    // The height is twice the base height less 7dp: with a base of 300px at
                    // density 2, that is 600 - 14 = 586px.
                    setImgLayoutHeight(viewHolder.oneImgLayout, this.mContext.getResources().getDimensionPixelSize(2131230742) * 2 - DisplayMetricsTools.dip2px(this.mContext, 7.0f));
                    DataProvider.getInstance().getImage(articleBlock.articles.get(0).face, viewHolder.faceImg, 2, true, this.mImageDefault, 600, 0);
                    this.setText(articleBlock.articles.get(0), viewHolder.titleTvBig, viewHolder.titleTvSmall);
                    viewHolder.faceImg.setOnClickListener(new WorldNewsClickListener(this, n));
                    return inflate;
            }
            return inflate;
        } catch (Exception ex) {
            LogManager.e(WorldAdapterNew.TAG, "getView", ex);
            if (inflate != null && inflate.getTag() instanceof WorldAdapterNew$ViewHolder) {
                final WorldAdapterNew$ViewHolder holder = (WorldAdapterNew$ViewHolder) inflate.getTag();
                holder.oneImgLayout.setVisibility(View.GONE);
                holder.twoImgLayout.setVisibility(View.GONE);
            }
        }
        return inflate;
    }

    /**
     * Only articles of type 1 show their titles. Other types hide both TextViews with INVISIBLE,
     * which keeps the space they take.
     */
    private void setText(final Article article, final TextView textView, final TextView textView2) {
        if (article.type == 1) {
            textView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            textView.setText(article.title);
            textView2.setText(article.short_title);
        } else {
            textView.setVisibility(View.INVISIBLE);
            textView2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The height changes only when it differs, so rebinding a row at its current height asks for
     * no new layout. Failures, such as a view without layout params, are printed and ignored.
     */
    private void setImgLayoutHeight(final View view, final int height) {
        try {
            if (view.getLayoutParams().height != height) {
                view.getLayoutParams().height = height;
                view.setLayoutParams(view.getLayoutParams());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
